/*
 * Withdrawal-success popup that shows the payout icon, the amount, a bottom ad and one main
 * button. initViews loads the ad unless ads are disabled, reads the stored reminder state into
 * remindChecked and fills the views. The main button works in two steps: while the reminder is off
 * and the result asks for it, a press requests a calendar reminder and changes the label; a later
 * press calls callback(0) and dismisses. The close button always calls callback(0) and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarRemindUtils

import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: ResultCallback<in Int, Unit>
) : BaseCenterPopup(activity) {

    /**
     * Shared by the label choice and the click handler; initViews overwrites it from the stored
     * state, so setChecked only takes effect when called after initViews.
     */
    private var remindChecked = false

    private fun loadAd() {
        if (AppConstants.app.isAdDisabled()) {
            return
        }
        val adFrameLayout = findViewById<FrameLayout?>(R.id.adContainerFly)
        adFrameLayout?.let {
            showAd(it, BottomADParam(true, "提现成功弹窗", ""))
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k;
    }

    fun setChecked(checked: Boolean) {
        remindChecked = checked
    }

    override fun initViews() {
        super.initViews()
        loadAd()
        remindChecked = CalendarRemindUtils.isRemindOpen(activity)
        val topIv = findViewById<ImageView?>(R.id.topIv)
        topIv?.let {
            // A pay type of 2 picks the blue icon; every other value picks the other top image.
            if (dataBean.getPayType() == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        val titleTv = findViewById<TextView?>(R.id.titleTv)
        titleTv?.text = "提现已到账"

        val desTv = findViewById<TextView?>(R.id.desTv)
        desTv?.text = "详情可在提现明细中查看"

        val moneyTv = findViewById<TextView?>(R.id.moneyTv)
        // The amount gets a leading plus, so a money value of 0.3 shows as +0.3.
        moneyTv?.text = "+${dataBean.getMoney()}"

        val btnTv = findViewById<TextView?>(R.id.submitBtnTv)
        btnTv?.let { btn ->
            if (!remindChecked && dataBean.isShowCalendarRemind()) {
                btn.text = "提醒我明日签到"
            } else {
                btn.text = "继续赚钱"
            }
            btn.setOnClickListener {
                // The condition is checked again at click time because a previous press may
                // already have set remindChecked.
                if (!remindChecked && dataBean.isShowCalendarRemind()) {
                    CalendarRemindUtils().setCalendarRemind(39321, activity, null, true)
                    // Set right after the request, without reading the calendar state back, so the
                    // next press always closes.
                    remindChecked = true
                    btn.text="继续赚钱"
                } else {
                    callback.invoke(0)
                    dismiss()
                }
            }
        }

        /**
         * 关闭按钮
         */
        val btnClose = findViewById<ImageView?>(R.id.close_btn)
        btnClose?.let { btn ->
            btn.setOnClickListener {
                callback.invoke(0)
                dismiss()
            }
        }
    }


}
