/*
 * Centered confirmation popup whose subtitle is the withdraw_privacy string filled with the app
 * name. Confirm passes true to confirmCallback and then dismisses. Cancel only dismisses, so
 * within this class the callback is never called with false.
 */
package com.garrilix.cdxhj.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.cdxhj.R
import com.lxj.xpopup.core.CenterPopupView

class WithdrawPrivacyDialog(context: Context, private val confirmCallback: (Boolean) -> Unit,) :
     CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_withdraw_confirm


    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClicked(it)
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClicked(it)
        }
        // The app name is the format argument inserted into the withdraw_privacy resource string.
        findViewById<TextView>(R.id.tv_sub_title).text = resources.getString(R.string.withdraw_privacy,getAppName(context))
    }

    override fun getPopupWidth() = 0

    override fun getPopupHeight() = 0

    private fun onConfirmClicked(it: View) {
        confirmCallback.invoke(true)
        dismiss()
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }
}
