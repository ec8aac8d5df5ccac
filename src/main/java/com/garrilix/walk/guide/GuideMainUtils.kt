/*
 * A process-wide flag; JvmStatic gives Java callers static accessors, and isGuideShowing reads the
 * same value.
 */
package com.garrilix.walk.guide

/** Whether a main-page guide layer is up; the guide that shows one sets it. */
object GuideMainUtils {
    @JvmStatic
    var guideShowing = false

    @JvmStatic
    fun isGuideShowing(): Boolean = guideShowing
}
