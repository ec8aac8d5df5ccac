/*
 * Converts dp and sp to pixels with TypedValue.applyDimension against the display metrics, reads
 * the screen's pixel size and density, and maps sizes from the design onto the screen. Every
 * result is cut to Int by dropping the fraction.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import com.garrilix.common.app.AppConstants

object DensityUtils {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun dp(dp: Int): Int = dip2px(AppConstants.appContext, dp.toFloat())

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** A width from the design (AppConstants.DESIGN_WIDTH wide) in this screen's pixels. */
    @JvmStatic
    fun scaleWidth(designPx: Int): Int = designPx * screenWidth(AppConstants.appContext) / AppConstants.DESIGN_WIDTH

    /** A height measured against the design width, in pixels of this screen's height. */
    @JvmStatic
    fun scaleHeight(designPx: Int): Int = designPx * screenHeight(AppConstants.appContext) / AppConstants.DESIGN_WIDTH

    /** The screen's size in pixels, e.g. "1080x2400". */
    @JvmStatic
    fun getResolution(): String = AppConstants.appContext.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    /** The screen's density, e.g. "480dpi". */
    @JvmStatic
    fun getScreenDensity(context: Context?): String =
        "${(context ?: AppConstants.appContext).resources.displayMetrics.densityDpi}dpi"

    /** Dims (below 1) or restores (1) the activity's window. */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val params = activity.window.attributes
        params.alpha = alpha
        // The attributes must be set back on the window for the change to apply; changing the
        // returned object alone does nothing.
        activity.window.attributes = params
    }
}
