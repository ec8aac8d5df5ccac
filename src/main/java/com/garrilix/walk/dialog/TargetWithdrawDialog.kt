/*
 * Offers a withdrawal of the configured rta_money amount and reports a successful payout through
 * withdrawResultListener. Tapping withdraw either starts Alipay sign-in through AlipayHelper or
 * calls vm.withdraw directly, depending on the isIs_show_zfb_sign_in flag. After a successful
 * binding, onAlipayBound clears that flag and withdraws. Every result posted to vm.withdrawResult
 * goes to onWithdrawResult. A non-null result marks rta_is_tx, passes on the money, shows a toast
 * and dismisses the popup, while a null result only shows a failure toast. The show, withdraw,
 * close and Alipay-success steps each send a tracking event.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ActionCallback
import unnamed.AlipayAuthCallback
import unnamed.AlipayHelper
import unnamed.RedNewsConfig
import unnamed.EventTracker
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: ResultCallback<String, Unit>,
    private val closeListener: ActionCallback<Unit>
) : CenterPopupView(mActivity), AlipayAuthCallback {
    private var binding: DialogTargetWithdrawBinding? = null
    private var alipayHelper: AlipayHelper? = null

    companion object {

        fun show(
            mActivity: Activity,
            withdrawResultListener: ResultCallback<String, Unit>,
            closeListener: ActionCallback<Unit>
        ) {
            val builder = DialogUtils.createBuilder(mActivity)
            builder.maxHeight(DensityUtils.screenHeight(mActivity))
            builder.maxWidth(DensityUtils.screenWidth(mActivity))
            val pop: BasePopupView =
                TargetWithdrawDialog(mActivity, withdrawResultListener, closeListener)
            builder.asCustom(pop)
            // The popup is attached to the builder with asCustom before it is shown.
            pop.show()
            setupPopup(pop)
        }

        /**
         * Kept in the companion, so every instance of this dialog shares one LoginViewModel,
         * created lazily on first use in observeWithdrawResult.
         */
        private val vm by lazy { LoginViewModel() }

        fun setupPopup(pop: BasePopupView) {
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        alipayHelper = AlipayHelper(mActivity, this)
        binding?.let { binding ->
            binding.clickHandler = ClickHandler()
            // A missing config falls back to "0.00", so the text is, for example, "0.00元".
            val amountStr = (RedNewsConfig.appConfigBean?.rta_money ?: "0.00") + "元"
            val spannableStringBuilder = SpannableString(amountStr)
            // The span covers only the last character: for "0.00元" (length 5) it runs from 4 to 5
            // and sets that trailing 元 to 27 dip.
            val yStart = amountStr.length - 1
            val yEnd = amountStr.length
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(27, true),
                yStart,
                yEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.amountText.text = spannableStringBuilder
            val anim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            binding.withdrawButton.setAnimation(anim)
        }
        observeWithdrawResult()
    }

    private fun observeWithdrawResult() {
        // Observes with this popup as the lifecycle owner and sends every posted value on to
        // onWithdrawResult.
        vm.withdrawResult.observe(this) { result ->
            onWithdrawResult(result)
        }
    }

    private fun onWithdrawResult(result: TargetWithdrawResultBean?) {
        // No toast or callback fires once the host activity has been destroyed.
        if (mActivity.isDestroyed) return
        result?.let {
            EventTracker.getInstance().track(
                AppConstants.appContext,
                "1yuanpopup-withdraw-success"
            )
            RedNewsConfig.appConfigBean.rta_is_tx = true
            // The listener gets the result's money, or "0.00" when that is null.
            withdrawResultListener.invoke(result.money ?: "0.00")
            ToastHelper.showToast("支付宝成功打款${it.money ?: "0.00"}元", true)
            dismiss()
        } ?: let {
            ToastHelper.showToast("支付宝打款失败，请重试")
        }
    }

    inner class ClickHandler {

        fun onWithdrawClick() {
            if (!ClickUtils.isSingleClick()) return
            EventTracker.getInstance().track(
                AppConstants.appContext,
                "1yuanpopup-withdraw"
            )
            // Only an explicit true sends the tap to Alipay sign-in; false or a missing config
            // withdraws at once.
            if (RedNewsConfig.appConfigBean?.isIs_show_zfb_sign_in == true) {
                alipayHelper?.signIn()
            } else {
                vm.withdraw()
            }
        }

        fun onCloseClick() {
            EventTracker.getInstance().track(
                AppConstants.appContext,
                "1yuanpopup-close"
            )
            // Dismissing comes before closeListener runs.
            dismiss()
            closeListener.invoke()
        }
    }

    /**
     * The failure message is ignored and a fixed toast is shown instead.
     */
    override fun onAuthFailed(message: String) {
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun onAlipayBound() {
        if (mActivity.isDestroyed) return
        EventTracker.getInstance().track(
            AppConstants.appContext,
            "1yuanpopup-alipay-success"
        )
        // Clearing the flag makes later withdraw taps skip sign-in and call vm.withdraw directly.
        RedNewsConfig.appConfigBean.isIs_show_zfb_sign_in = false
        ToastHelper.showToast("绑定支付宝成功")
        vm.withdraw()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().track(
            AppConstants.appContext,
            "1yuanpopup-show"
        )
    }
}
