/*
 * Forwards each call to android.util.Log at the matching level. e() logs an empty string when the
 * message is null.
 */
package unnamed

import android.util.Log

/** The app's log: writes to the Android log. */
object AppLog {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
