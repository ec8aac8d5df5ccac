// Stand-in for XPopup's CenterPopupView, which is not served: a popup whose content is centred
// in the window over a dimmed background.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class CenterPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams(width: Int, height: Int): LayoutParams =
        super.contentLayoutParams(width, height).apply { gravity = Gravity.CENTER }
}
