/*
 * Replaces the normal popup display with an XPopup confirm dialog titled 注销成功 on the
 * dialog_log_out_success layout. The cancel button is hidden, and closing by an outside touch or
 * the back key is turned off, so the confirm button is the only way to close it and run the
 * callback.
 */
package com.garrilix.cdxhj.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.cdxhj.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActionCallback

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog( context:FragmentActivity, private val confirmCallback: ActionCallback<Unit>) :
    CenterPopupView(context) {

    // 以确认弹窗的形式显示
    override fun show(): BasePopupView {
        return XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asConfirm("注销成功",
                "",
                "",
                "",  { onOkClick()},null, true, R.layout.dialog_log_out_success
            ).show()
    }
    private fun onOkClick() {
        this.dismiss()
        confirmCallback.invoke() // 调用回调

    }

}
