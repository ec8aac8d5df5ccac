// Stand-in for XPopup's XPopup (its Builder), which is not served: the builder collects the
// options the app sets (size caps, dismissal by back press or outside touch) into a PopupInfo and
// hands them to the popup it is given (asCustom) or builds (asConfirm).
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView

class XPopup private constructor() {

    class Builder(private val context: Context?) {
        private val popupInfo = PopupInfo()

        /** Caps the popup's content height in px (0 = no cap). */
        fun maxHeight(maxHeight: Int): Builder = apply { popupInfo.maxHeight = maxHeight }

        /** Caps the popup's content width in px (0 = no cap). */
        fun maxWidth(maxWidth: Int): Builder = apply { popupInfo.maxWidth = maxWidth }

        fun dismissOnBackPressed(dismiss: Boolean): Builder =
            apply { popupInfo.dismissOnBackPressed = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder =
            apply { popupInfo.dismissOnTouchOutside = dismiss }

        /** Gives the popup a copy of this builder's options and returns it, ready for show(). */
        fun asCustom(popup: BasePopupView): BasePopupView {
            // The popup gets a copy, so later builder calls don't reach it; XPopup hands the popup
            // the builder's PopupInfo itself.
            popup.popupInfo = popupInfo.copy()
            return popup
        }

        /**
         * A confirm popup on the given layout, which holds the views with the ids tv_title,
         * tv_content, tv_cancel and tv_confirm (each optional). Empty texts keep the layout's
         * text; isHideCancel hides the cancel view. Either button runs its listener and closes.
         */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: (() -> Unit)?,
            cancelListener: (() -> Unit)?,
            isHideCancel: Boolean,
            bindLayoutId: Int
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(
                context, bindLayoutId, title, content, cancelBtnText, confirmBtnText,
                confirmListener, cancelListener, isHideCancel
            )
            asCustom(popup)
            return popup
        }
    }
}
