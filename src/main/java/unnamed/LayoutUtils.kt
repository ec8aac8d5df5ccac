/*
 * Sets a view's height or top padding to a status-bar height in pixels. The padding helpers keep
 * the other three sides, and applyTopInset is the same call as applyStatusBarPadding.
 */
package unnamed

import android.view.View

/** Sizes views that stand in for the status bar. */
object LayoutUtils {
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        // Assigning the params back is what makes the view request layout with the new height. A
        // view with no params yet is left unchanged.
        view.layoutParams = params
    }

    @JvmStatic
    fun applyStatusBarPadding(view: View, statusBarHeight: Int) {
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun applyTopInset(view: View, statusBarHeight: Int) = applyStatusBarPadding(view, statusBarHeight)
}
