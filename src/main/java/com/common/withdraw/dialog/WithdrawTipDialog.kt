/*
 * Popup shown when a withdrawal cannot go ahead. tipType 0 gives the title and message for a low
 * red-packet balance. Any other value gives the text saying today's fast withdrawals are used up.
 * It dims the window behind it on create and resizes its content on show. Both buttons dismiss it
 * and report 0, so the caller only learns that it closed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultCallback

/**
 * 提现提现不足弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val callback: ResultCallback<Int,Unit>
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.scaleWidth(AppConstants.DESIGN_WIDTH)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // Sets up the window like the other withdraw popups: a 0.7 dim with FLAG_DIM_BEHIND.
            // The !! throws if the window is missing.
            val layoutParams = dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f
            }
            dialog?.window?.setAttributes(layoutParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)

        if (binding != null) {
            binding.tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            binding.tvMessage.text = if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            binding.btnClose.setOnClickListener(::onCloseClick)
            binding.btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
        callback.invoke(0)
    }

    private fun onConfirmClick(view: View){
        dismiss()
        // Confirm reports 0 just like close, so the callback cannot tell the two buttons apart.
        callback.invoke(0)
    }

    override fun onShow() {
        super.onShow()
        val layoutParams: ViewGroup.LayoutParams = popupContentView.layoutParams
        // The content height is the design width passed through scaleHeight, plus 100 pixels.
        layoutParams.height = DensityUtils.scaleHeight(AppConstants.DESIGN_WIDTH) + 100
        popupContentView.layoutParams = layoutParams
    }
}
