/*
 * Serialises any object to JSON text with ApiClient's shared Gson.
 */
package unnamed

import com.garrilix.common.network.ApiClient

/** Beans to the JSON text the cache stores them as. */
object BeanConverter {
    fun convert(bean: Any): String = ApiClient.gson.toJson(bean)
}
