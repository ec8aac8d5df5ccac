/*
 * Returns a new XPopup.Builder for the given context on each call.
 */
package com.garrilix.common.utils

import android.content.Context
import com.lxj.xpopup.XPopup

object DialogUtils {
    /** The builder the app's popups are shown with. */
    fun createBuilder(context: Context): XPopup.Builder = XPopup.Builder(context)
}
