/*
 * Popup for choosing WeChat (payType 1) or Alipay (payType 2) as the withdrawal target. onCreate
 * starts with Alipay selected and its tip shown. Clicking either option updates payType, both
 * check views and the two tip layouts. Confirm passes the chosen type to callback, while close
 * passes 0. On every path the popup is dismissed before callback runs.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    private val callback: ResultCallback<Int,Unit>) : CenterPopupView(activity) {

    /**
     * Starts at 2 so that it matches the Alipay selection made in onCreate.
     */
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)

        if (binding != null) {
            binding.btnClose.setOnClickListener(::onCloseClick)
            // The net effect of these three assignments is that Alipay is selected and WeChat is
            // not.
            binding.cbWechat.isSelected = true
            binding.cbAlipay.isSelected = true
            binding.cbWechat.isSelected = false
            binding.layoutAlipayTip.visibility = View.VISIBLE
            // The lambdas capture binding so each handler can update both options and both tips.
            binding.cbWechat.setOnClickListener { onWechatSelected(binding,it) }
            binding.cbAlipay.setOnClickListener { onAlipaySelected(binding,it) }
            binding.btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }
    private fun onWechatSelected(binding: DialogWithdrawSelectPayTypeBinding,view: View){
        payType = 1
        binding.cbWechat.isSelected = true
        binding.cbAlipay.isSelected = false
        binding.layoutWechatTip.visibility = View.VISIBLE
        binding.layoutAlipayTip.visibility = View.GONE
    }
    private fun onAlipaySelected(binding: DialogWithdrawSelectPayTypeBinding,view: View){
        payType = 2
        binding.cbWechat.isSelected = false
        binding.cbAlipay.isSelected = true
        binding.layoutAlipayTip.visibility = View.VISIBLE
        binding.layoutWechatTip.visibility = View.GONE
    }
    private fun onCloseClick(view: View){
        dismiss()
        callback.invoke(0)
    }

    private fun onConfirmClick(view: View){
        if (payType == 2) {
            dismiss()
            callback.invoke(2)
        }else{
            dismiss()
            callback.invoke(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan","onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan","onDismiss---")
    }

    fun setChecked(checked: Boolean) {
    }
}
