// Stand-in for XPopup's FullScreenPopupView, which is not served: a popup whose content fills the
// whole window, with no dimmed background of its own.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.BasePopupView

abstract class FullScreenPopupView(context: Context?) : BasePopupView(context) {
    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun contentLayoutParams(width: Int, height: Int): LayoutParams =
        LayoutParams(
            if (width > 0) width else LayoutParams.MATCH_PARENT,
            if (height > 0) height else LayoutParams.MATCH_PARENT
        )
}
