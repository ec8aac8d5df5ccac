/*
 * A BaseCenterPopup that shows a paid withdrawal amount, the wallet it went to and a bottom ad.
 * initViews fills the text and wires the confirm button, and bindViews asks showAd to place the ad
 * in fl_withdraw_ad. show turns off closing by an outside touch or the back key, so the confirm
 * button is the only way out and always runs closeListener.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import unnamed.ActionCallback

/**
 * A withdrawal was paid: the amount and where it went (payType 4 is Alipay, else WeChat), with a
 * bottom ad unless adType is 0. Closing runs the close callback.
 */
@SuppressLint("ViewConstructor")
class NewWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val payType: Int,
    private val adType: Int,
    private val closeListener: ActionCallback<Unit>
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_withdraw_success

    override fun initViews() {
        // The amount is shown exactly as passed, followed by 元.
        findViewById<TextView>(R.id.tv_withdraw_money).text = "${money}元"
        // Only payType 4 selects the Alipay text. Any other value, such as 0 or 1, shows the
        // WeChat text.
        findViewById<TextView>(R.id.tv_withdraw_pay).text = if (payType == PAY_ALIPAY) "已到账支付宝" else "已到账微信"
        findViewById<TextView>(R.id.tv_withdraw_confirm).setOnClickListener {
            dismiss()
            // Runs after dismiss, so the listener acts once the popup is closing.
            closeListener()
        }
    }

    override fun bindViews() {
        // The first argument is true only for a nonzero adType. For example, adType 2 gives (true,
        // "withdraw_success", "2") and adType 0 gives (false, "withdraw_success", "0").
        showAd(findViewById(R.id.fl_withdraw_ad), BottomADParam(adType != 0, "withdraw_success", adType.toString()))
    }

    companion object {
        /**
         * The payType value that selects the Alipay text in initViews.
         */
        const val PAY_ALIPAY = 4

        fun show(activity: Activity, money: String, payType: Int, adType: Int, closeListener: ActionCallback<Unit>) {
            // Both dismiss switches are off, so only tv_withdraw_confirm closes the popup.
            DialogUtils.createBuilder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(NewWithdrawSuccessDialog(activity, money, payType, adType, closeListener)).show()
        }
    }
}
