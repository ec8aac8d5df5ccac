// Stand-in for XPopup's BottomPopupView, which is not served: a popup whose content spans the
// window's width at its bottom edge, over a dimmed background.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class BottomPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams(width: Int, height: Int): LayoutParams =
        LayoutParams(
            if (width > 0) width else LayoutParams.MATCH_PARENT,
            if (height > 0) height else LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
}
