/*
 * Shows toasts with the application context: every helper funnels into show, which builds the
 * toast and runs it on the main thread.
 */
package com.garrilix.common.helper

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.garrilix.common.app.AppConstants

/** Short messages to the user; safe to call from any thread. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence, long: Boolean = false, center: Boolean = false) {
        // Reads AppConstants.appContext when run, so AppConstants.init must have run before the
        // first toast.
        val toast = { ->
            Toast.makeText(AppConstants.appContext, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply {
                if (center) setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
        // Toast needs a Looper thread, so calls from other threads are posted to the main looper
        // instead of being shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else Handler(Looper.getMainLooper()).post(toast)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence, long: Boolean = false) = show(text, long)

    /** A hint about why nothing happened. */
    @JvmStatic
    fun showHint(text: CharSequence) = show(text)

    /** The state of a running task. */
    @JvmStatic
    fun showStatus(text: CharSequence) = show(text)

    /** Something the user has to act on. */
    @JvmStatic
    fun showWarning(text: CharSequence) = show(text, long = true)
}
