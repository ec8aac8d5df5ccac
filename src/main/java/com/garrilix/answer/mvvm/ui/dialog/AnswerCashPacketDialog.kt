/*
 * Shows a centered reward popup that fills the amount, balance and message from dataBean and can
 * load an ad into adContainerFly. The class is the click listener for both the close icon and the
 * submit text. Either click invokes the same callback and then dismisses the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.ActionCallback

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    @NonNull activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: ActionCallback<Unit>,
) : BaseCenterPopup(activity), View.OnClickListener {

    private fun loadAd() {
        // When ads are disabled, the ad container is left untouched.
        if (AppConstants.app.isAdDisabled())
            return
        val adContainerFly = findViewById<FrameLayout>(R.id.adContainerFly)
        if (adContainerFly != null) {
            showAd(adContainerFly, BottomADParam(true, "千元答题闯关红包", ""))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

    override fun bindViews() {
        super.bindViews()
        // The ad is requested before the text views are filled.
        loadAd()

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)

        // The balance is joined into the text as it is, with no number formatting.
        findViewById<TextView>(R.id.userRedTv)?.text =
            "账户余额：" + dataBean.balance + "元"

        findViewById<TextView>(R.id.levelTxTv)?.text =
            dataBean.red_msg

        // gold is put into the string resource as text, and the result is parsed as HTML.
        findViewById<TextView>(R.id.moneyTv)?.text = Html.fromHtml(
            context.getString(
                R.string.answer_lottery_money,
                dataBean.gold.toString()
            ), FROM_HTML_MODE_COMPACT
        )
    }

    override fun onClick(v: View) {
        // Both branches make the same call, so the callback cannot tell a close from a submit;
        // dismiss runs for any view id.
        when (v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }
            R.id.closeIv ->
                callback.invoke()
        }
        dismiss()
    }
}
