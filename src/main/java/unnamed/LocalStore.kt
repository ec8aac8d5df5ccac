/*
 * Typed get and put calls on the private local_store preferences file. Each get falls back to the
 * given default, or to 0, false or "" when none is given.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConstants

/** The app's small settings, kept in shared preferences. */
object LocalStore {
    /**
     * prefs is a getter, so each call looks up the file by name again; Android hands back the same
     * SharedPreferences object for the same name.
     */
    private val prefs: SharedPreferences
        get() = AppConstants.appContext.getSharedPreferences("local_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    /**
     * apply() updates memory at once and writes to disk in the background, so a get right after a
     * put already sees the new value.
     */
    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * The elvis keeps the result non-null even though getString is typed nullable.
     */
    @JvmStatic
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
