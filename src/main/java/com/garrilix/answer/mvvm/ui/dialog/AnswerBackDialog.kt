/*
 * Shows a centered popup whose title, description and buttons are chosen by dataBean.p, and
 * reports the user's choice to callback as a short string code before dismissing. When p is 5, the
 * title holds an mm:ss time that bindViews parses and passes to startCountDown. That method then
 * rewrites the time in the title once a second through the single countDownTimer field. onDismiss
 * cancels and clears that timer, so no ticks reach the views after the popup closes.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeFormatUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: ResultCallback<String, Unit>,
) : BaseCenterPopup(activity) {

    /**
     * The lookups of desTv and the four button views below have no null check, so this layout must
     * contain those ids.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    override fun onDismiss() {
        // Clearing the field also resets the guard in startCountDown, so a later bind can start a
        // new timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

    override fun bindViews() {
        super.bindViews()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { onCloseClick(it) }

        // When title_msg is empty, titleTv keeps whatever text the layout gives it.
        if (dataBean.tip_obj.title_msg.isNullOrEmpty().not()) {
            val titleTv = findViewById<TextView>(R.id.titleTv)
            if (dataBean.p == 5) {
                try {
                    val startStr = dataBean.tip_obj.title_msg
                    if (startStr != null) {
                        // Cut the "mm:ss" part around the first colon
                        val splitIndex = startStr.indexOf(":") - 2

                        // Example: "Next in 05:30" has its colon at index 10, so splitIndex is 8,
                        // substring(8, 13) is "05:30", and the total is 5*60+30 = 330 seconds.
                        val timeStr = startStr.substring(splitIndex, splitIndex + 5)
                        val timeResult = timeStr.split(":")

                        // The substring always has a colon at its third character, so the split
                        // yields at least two parts; any parts after the first two are ignored.
                        val totalSeconds: Int = if (timeResult.size > 1) {
                            timeResult[0].toInt() * 60 + timeResult[1].toInt()
                        } else {
                            timeResult[0].toInt()
                        }

                        startCountDown(timeStr, totalSeconds, startStr, titleTv)
                    }
                } catch (e: Exception) {
                    // This branch is reached when there is no colon, fewer than two characters
                    // before it or three after it, or a part is not a number; the title is then
                    // shown without a countdown.
                    titleTv?.text = Html.fromHtml(dataBean.tip_obj.title_msg, FROM_HTML_MODE_COMPACT)
                }
            } else {
                titleTv?.text = Html.fromHtml(dataBean.tip_obj.title_msg, FROM_HTML_MODE_COMPACT)
            }
        }

        val desTv = findViewById<TextView>(R.id.desTv)
        // The description view is hidden rather than left empty when there is no sub message.
        if (dataBean.tip_obj.title_msg_sub.isNullOrEmpty().not()) {
            desTv.visible()
            desTv.text = Html.fromHtml(dataBean.tip_obj.title_msg_sub, FROM_HTML_MODE_COMPACT)
        } else {
            desTv.gone()
        }

        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)

        cancelBtnTv.setOnClickListener { onCancelTextClick(it) }

        cancelBtnIv.setOnClickListener { onCancelClick(it) }

        submitBtnIv.setOnClickListener { onSubmitClick(it) }

        openNotifyIv.setOnClickListener { onNotifyClick(it) }

        // For p 2, 3, 4 and any other value, the cancel and submit images are shown and only the
        // submit image changes; for 5, only the notify image and the cancel text are shown.
        when (dataBean.p) {
            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                openNotifyIv.visible()
                cancelBtnTv.visible()
            }
            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
        }
    }

    private fun onNotifyClick(view: View) {
        // openNotifyIv is visible only for p 5, but the check still keeps other values from
        // sending "txw".
        if (dataBean.p == 5) {
            callback.invoke("txw")
        }
        this.dismiss()
    }

    private fun onSubmitClick(view: View) {
        // For any p other than 2, 3 or 4, no code is sent, but the event is still tracked and the
        // popup closes.
        when(dataBean.p ){
            2 -> callback.invoke("qcj")
            3 -> callback.invoke("ksp")
            4 -> callback.invoke("qqd")
        }
        EventTracker.instance()
            .track(AppConstants.app, "cganswer_continue_click")
        this.dismiss()
    }

    /**
     * This does the same as onCancelClick, so both cancel views report "finish"; the close icon
     * reports nothing.
     */
    private fun onCancelTextClick(view: View) {
        callback.invoke("finish")
        this.dismiss()
    }

    /**
     * titleMsg is the untouched original title, so each tick replaces currStartTime in the same
     * source text.
     */
    private fun startCountDown(
        currStartTime: String, currTotalTime: Int, titleMsg: String,
        tv: TextView?
    ) {
        // Only one timer runs per popup; repeated binds do not stack timers.
        if (countDownTimer != null) return
        // Example: 330 seconds gives 330000 ms, with a tick every 1000 ms.
        countDownTimer = object : CountDownTimer(currTotalTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv?.text = Html.fromHtml(
                    titleMsg.replace(
                        currStartTime,
                        TimeFormatUtils.formatTime(millisUntilFinished / 1000)
                    ), FROM_HTML_MODE_COMPACT
                )
            }

            override fun onFinish() {
                tv?.text = Html.fromHtml(titleMsg.replace(currStartTime, "00:00"), FROM_HTML_MODE_COMPACT)
            }
        }
        countDownTimer?.start()
    }

    private fun onCancelClick(view: View) {
        callback.invoke("finish")
        this.dismiss()
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    /**
     * This is null before a countdown starts and after dismissal.
     */
    private var countDownTimer: CountDownTimer? = null


}
