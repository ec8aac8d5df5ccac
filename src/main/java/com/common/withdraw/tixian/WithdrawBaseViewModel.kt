/*
 * Drives a withdraw from the first dialog through the server call and back to the page. doWithdraw
 * checks its gates in order and calls itself again after the privacy consent. send posts to
 * lottery/withdraw in viewModelScope and branches on the returned code; bind posts lottery/bind
 * and, on success, calls send again with the same bean. Results leave through withdrawInfoLiveData
 * and onWithdrawPaid on success, or through withdrawErrorLiveData for failures no dialog shows.
 * Every popup goes through show, so none closes on an outside touch.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.cdxhj.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.send
import com.garrilix.mvvm.base.BaseViewModel
import com.garrilix.mvvm.livedata.EventLiveData
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import unnamed.LocalStore

/** The withdraw flow that pages with cash to pay out share (doWithdraw). */
open class WithdrawBaseViewModel : BaseViewModel() {
    /** The withdraw the server last paid, with the pay type it went out on. */
    var withdrawBean: WithdrawInfoBean? = null
    /** Whether the amount reaches what a withdraw needs; set by the page. */
    var isWithdrawEnabled = false
    /** Set to the withdraw once the server paid it. */
    val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()
    /** Why a withdraw failed, when no dialog tells it. */
    val withdrawErrorLiveData = EventLiveData<String>()

    /**
     * Too little to withdraw: the low-balance tip. The first time: the withdraw privacy consent.
     * Type 1 lets the user pick the pay type (closing the picker stops); other types pay on the
     * bean's own. Then the server pays, or asks to bind the pay type first (bind, then the same
     * withdraw again), or reports a shortage of balance or of withdraws left today.
     */
    fun doWithdraw(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        // The tip's callback does nothing, so after it the user must start the withdraw again.
        if (!isWithdrawEnabled) return show(activity, WithdrawTipDialog(activity, 0) {})
        if (!LocalStore.getBoolean(KEY_PRIVACY_AGREED)) {
            // The callback stores whatever the user answered and starts over, so a false answer
            // brings this dialog back.
            return show(activity, WithdrawPrivacyDialog(activity) {
                LocalStore.putBoolean(KEY_PRIVACY_AGREED, it)
                doWithdraw(activity, bean, type)
            })
        }
        // Any type but 1 sends at once, with the bean's txType unchanged.
        if (type != 1) return send(activity, bean, type)
        // A null or non-numeric money shows as 0.0; "abc" gives 0.0.
        show(activity, WithdrawSelectPayTypeDialog(activity, bean.money?.toDoubleOrNull() ?: 0.0) { payType ->
            if (payType != 0) {
                // The picked type is written into the bean itself, and send posts it as pay_type.
                bean.txType = payType
                send(activity, bean, type)
            }
        })
    }

    private fun send(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        viewModelScope.launch {
            // type is doWithdraw's type, not the pay type; type 1 with a picked txType of 2 sends
            // type 1 and pay_type 2.
            val params = mapOf("id" to bean.id, "money" to bean.money, "pay_type" to bean.txType, "type" to type)
            // Any thrown error becomes null, which falls to the else branch with the default
            // message.
            val answer = runCatching { ApiClient.send<JsonObject>("lottery/withdraw", params) }.getOrNull()
            // A missing code also lands in the else branch.
            when (answer?.get("code")?.asInt) {
                0 -> {
                    // Both are set before onWithdrawPaid, so a subclass sees the paid bean.
                    withdrawBean = bean
                    withdrawInfoLiveData.value = bean
                    onWithdrawPaid()
                }
                // After binding, send is retried with the same bean and type rather than rerunning
                // the gates in doWithdraw.
                CODE_UNBOUND -> show(activity, PayBindDialog(activity, bean.txType, { payType -> bind(activity, bean, type, payType) }))
                CODE_LOW_BALANCE -> show(activity, WithdrawTipDialog(activity, 0) {})
                // Tip mode 1 is for no withdraws left today; mode 0 is the low-balance tip.
                CODE_NO_WITHDRAWS_LEFT -> show(activity, WithdrawTipDialog(activity, 1) {})
                else -> withdrawErrorLiveData.value = answer?.get("msg")?.asString ?: "网络异常，请稍后再试"
            }
        }
    }

    private fun bind(activity: Activity, bean: WithdrawInfoBean, type: Int, payType: Int) {
        viewModelScope.launch {
            val answer = runCatching { ApiClient.send<JsonObject>("lottery/bind", mapOf("pay_type" to payType)) }.getOrNull()
            // Only a code of 0 retries the withdraw; any other answer or a thrown error posts the
            // fixed failure message.
            if (answer?.get("code")?.asInt == 0) send(activity, bean, type)
            else withdrawErrorLiveData.value = "绑定失败，请稍后再试"
        }
    }

    /** Runs once the server paid a withdraw. */
    protected open fun onWithdrawPaid() {}

    private fun show(activity: Activity, popup: BasePopupView) {
        // Outside touches don't dismiss it, so only the dialog's own buttons close it.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    companion object {
        const val KEY_PRIVACY_AGREED = "KEY_WITHDRAW_PRIVACY_AGREED"
        /**
         * Server codes that send branches on; 0 means paid.
         */
        const val CODE_UNBOUND = 1001
        const val CODE_LOW_BALANCE = 1002
        const val CODE_NO_WITHDRAWS_LEFT = 1003
    }
}
