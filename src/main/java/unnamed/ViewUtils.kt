/*
 * Window and status-bar helpers that act on the activity's window flags, its decor view's system
 * UI flags, or the android.R.id.content container. getStatusBarHeight returns 0 for a null context
 * or when the platform's status_bar_height dimen is not found. applyStatusBarPadding uses that
 * height to push the content down, and clearStatusBarPadding zeroes it again.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** Status bar and window helpers for the screens. */
object ViewUtils {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        // The dimen is looked up by name in the android package, and an id of 0 means it was not
        // found.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Hides the status bar. */
    @JvmStatic
    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Keeps the activity's content below the status bar. */
    @JvmStatic
    fun applyStatusBarPadding(activity: Activity) {
        // All four paddings are replaced, so any side or bottom padding that content had becomes
        // 0.
        content(activity).setPadding(0, getStatusBarHeight(activity), 0, 0)
    }

    @JvmStatic
    fun clearStatusBarPadding(activity: Activity) {
        // Clears every side, not only the top that applyStatusBarPadding set.
        content(activity).setPadding(0, 0, 0, 0)
    }

    /** Dark status bar icons, for light screens. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        // The flag is ORed in, so flags set by the other helpers are kept.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** Lets the content run under a transparent status bar. */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE keeps
        // the insets steady while bars show or hide. The bar colour is then made transparent so
        // the content shows through.
        decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    private fun content(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)
}
