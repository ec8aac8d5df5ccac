/*
 * Shows the account-cancellation warning as an XPopup confirm dialog on the dialog_log_out_tips
 * layout with the cancel button visible. Confirming dismisses it and runs the callback. Cancel has
 * no listener, and an outside touch or the back key follow the builder's default behaviour.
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
class LogOutTipsDialog(context: FragmentActivity, private val confirmCallback: ActionCallback<Unit>) :
    CenterPopupView(context) {

    // 以确认弹窗的形式显示
    override fun show(): BasePopupView {
        return XPopup.Builder(context)
            .asConfirm("注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",  { onOkClick()},null, false, R.layout.dialog_log_out_tips
            ).show()
    }
    private fun onOkClick() {
        this.dismiss()
        confirmCallback.invoke() // 调用回调

    }

}
