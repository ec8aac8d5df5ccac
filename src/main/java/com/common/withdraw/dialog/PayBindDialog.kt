/*
 * Popup telling the user that a payout failed because the chosen account is not bound yet, with
 * cancel and bind buttons. payType 2 shows the Alipay icon and name, and any other value shows the
 * WeChat ones. Each button runs its callback first and then dismisses the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActionCallback
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: ResultCallback<Int,Unit>,
    private val onBindCancel:ActionCallback<Unit>? = null) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }
    /**
     * Width is capped at the design width scaled by DensityUtils.
     */
    override fun getMaxWidth(): Int {
        return DensityUtils.scaleWidth(AppConstants.DESIGN_WIDTH)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)

        // If bind returns null, no text is filled in and neither button gets a listener.
        if (binding != null) {
            binding.icon.setImageResource(if(payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            binding.tvTitle.text = "${if(payType == 2) "支付宝" else "微信"}打款失败"
            binding.tvMessage.text = "你的账号当前还未绑定${if(payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            // Cancel runs onBindCancel; bind reports payType.
            binding.tvCancel.setOnClickListener(::onCancelClick)
            binding.tvBind.setOnClickListener(::onBindClick)
        }
    }
    private fun onCancelClick(view: View){
        onBindCancel?.invoke()
        dismiss()
    }

    private fun onBindClick(view: View){
       // Passes back the payType the dialog was built with, for example 2 for Alipay.
       callback.invoke(payType)
        dismiss()
    }
}
