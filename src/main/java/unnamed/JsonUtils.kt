/*
 * Both directions use one private Gson. toJson(null) returns the text null, while fromJson never
 * parses null, empty or whitespace-only input.
 */
package unnamed

import com.google.gson.Gson

/** JSON of beans, through Gson. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** The bean, or null for null or blank JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = if (json.isNullOrBlank()) null else gson.fromJson(json, type)
}
