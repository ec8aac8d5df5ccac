/*
 * Popup announcing a successful withdrawal. It can only be built through show, which stores the
 * title, HTML message, amount, pay type and callback in fields. show then hands the popup to
 * XPopup with outside-touch dismissal turned off. onCreate reads those fields later, when the
 * popup is created: it dims the window, fills the views and wires the buttons. onShow then resizes
 * the content view. Close reports 0 and confirm reports 1, each after dismissing.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog protected constructor(activity: Activity) : CenterPopupView(activity) {

    private var titleText: String? = null
    private var messageHtml: String? = null
    private var amount: Float = 0f
    private var payType: Int = 0
    /**
     * show assigns this before display; a click that runs before it is set would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: ResultCallback<Int,Unit>


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.scaleWidth(AppConstants.DESIGN_WIDTH)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // The !! throws if the dialog has no window. dimAmount 0.7 darkens what is behind the
            // popup by 70%, and it only applies together with FLAG_DIM_BEHIND.
            val layoutParams = dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f
            }
            dialog?.window?.setAttributes(layoutParams)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)

        if (binding != null) {
            Log.e("zhangsan","moneyTv:${binding.tvMoney}")
            // Uses Float formatting: for example, 0.3f shows as +0.3 and 1f as +1.0.
            binding.tvMoney.text = "+${amount}"
            binding.tvPayIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType==2)R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx, 0, 0, 0)
            // messageHtml follows a fixed first line after an HTML line break. A null messageHtml
            // is inserted as the text null.
            binding.tvMessage.text = Html.fromHtml("收到一个新的提现任务<br>$messageHtml")
            binding.tvTitle.text = titleText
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
        callback.invoke(1)
    }

    override fun onShow() {
        super.onShow()
        val layoutParams: ViewGroup.LayoutParams = popupContentView.layoutParams
        // The height in pixels is the design width passed through scaleHeight, plus 100.
        layoutParams.height = DensityUtils.scaleHeight(AppConstants.DESIGN_WIDTH) + 100
        popupContentView.layoutParams = layoutParams
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, title: String?, messageHtml: String?, amount: Float, payType: Int, callback: ResultCallback<Int, Unit>) {
            val dialog = WithdrawSuccessNewDialog(activity)
            dialog.titleText = title
            dialog.messageHtml = messageHtml
            dialog.amount = amount
            dialog.payType = payType
            dialog.callback = callback
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog).show()
        }
    }
}
