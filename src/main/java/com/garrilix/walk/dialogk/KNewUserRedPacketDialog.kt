/*
 * New-user red-packet popup with a reward text, a shaking watch-video button, a close text, a
 * bottom ad and an optional auto-send countdown. initViews loads the countdown length from config,
 * wires close to callback(0) and watch-video to callback(1), clears the guide flag and preloads a
 * reward ad when none is loaded. onShow reveals the close text at once or after 3 seconds, and
 * starts the countdown when the config switch is 1. When the countdown reaches zero it calls
 * callback(1) and dismisses. onDismiss stops the timer.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityStateUtils
import unnamed.EventTracker
import unnamed.LocalStore
import unnamed.RedNewsConfig
import unnamed.ResultCallback
import unnamed.RewardAdState

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val userDataBean: AppConfigBean.UserDataBean,
    private val callback: ResultCallback<in Int, Unit>
) : BaseCenterPopup(activity) {

    /**
     * A non-null value means a countdown is running; onDismiss clears it so that startCountDown
     * can create a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left; it stays 0 unless the config supplies a red time above 1.
     */
    private var countDown = 0
    private var closeTextView: TextView? = null
    private var countDownTextView: TextView? = null
    private var autoSend = true


    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // The null check keeps a second onShow from starting a second timer.
        if (ActivityStateUtils.isAlive(activity) && countDownTimer == null) {
            countDownTextView?.visible()
            // A Long.MAX_VALUE duration means the timer never finishes on its own, so onFinish
            // stays empty and it stops only through cancel().
            countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    --countDown
                    // The first tick runs as soon as the timer starts: with a red time of 5 the
                    // text shows 4, 3, 2 and 1, then the tick at 0 sends callback(1) and
                    // dismisses.
                    if (countDown == 0) {
                        countDownTextView?.text = "奖励发放中..."
                        callback.invoke(1)
                        cancel()
                        dismiss()
                    } else if (countDown < 0) {
                        loadRedTime()
                    } else {
                        if (!autoSend) {
                            countDownTextView?.text = "奖励发放中..."
                        } else {
                            countDownTextView?.text =
                                "（" + countDown + "秒后自动发送奖励）"
                        }
                    }
                }

                override fun onFinish() {

                }
            }.start()
        }
    }

    private fun loadRedTime() {
        // Only a red time above 1 is taken; 0 or 1 leaves countDown as it was.
        if (RedNewsConfig.appConfigBean.getUserData() != null && RedNewsConfig.appConfigBean.getUserData().getNuser_red_time() > 1) {
            countDown = RedNewsConfig.appConfigBean.getUserData().getNuser_red_time()
        }
    }

    private fun loadAd(
        layout: FrameLayout
    ) {
        if (AppConstants.app.isAdDisabled()) {
            return
        }
        // This cast requires the popup's context to be an Activity, or it throws
        // ClassCastException.
        val activity: Activity = context as Activity
        val mSinglePresenter =
            BottomAdPresenter(activity)
        mSinglePresenter.setAdInfo(1, "新人红包弹窗")
        mSinglePresenter.showAd(layout, context as Activity)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }

    /**
     * Cancelling stops ticks, and the callback they trigger, from running after dismissal.
     */
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun initViews() {
        super.initViews()
        loadRedTime()
        closeTextView = findViewById(R.id.closeTv)
        val watchVideo = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownTextView = findViewById(R.id.countDownTv)

        val flAd = findViewById<FrameLayout>(R.id.flAd)
        loadAd(flAd)
        closeTextView?.setOnClickListener { //取消
            EventTracker.getInstance().onEvent(AppConstants.app, "15_cdyb_mdsj")
            callback.invoke(0)
            dismiss()
        }
        watchVideo.setOnClickListener { //领取奖励
            EventTracker.getInstance().onEvent(AppConstants.app, "14_cdyb_mdsj")
            callback.invoke(1)
            dismiss()
        }

        // The money string is rendered as HTML markup; when it is empty, the layout's own text is
        // kept.
        if (userDataBean.getMoney().isNotEmpty()) {
            coinTv.text = Html.fromHtml(userDataBean.getMoney(), Html.FROM_HTML_MODE_COMPACT)
        }

        val shake = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        watchVideo.animation = shake

        // The guide flag is cleared every time the popup builds its views.
        LocalStore.putBoolean("KEY_SHOW_GUIDE", false)
        // Starts a reward ad preload only when no reward ad is loaded yet.
        if (!RewardAdState.isLoaded()) {
            RewardXrhlSinglePresenter.preloader.preload(activity)
        }
        EventTracker.getInstance().onEvent(AppConstants.app, "13_cdyb_mdsj")
    }

    override fun onShow() {
        super.onShow()
        if (AppConstants.app.isDelayClose()) {
            // the close button only appears after a 3 second delay
            GlobalScope.launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    if (ActivityStateUtils.isAlive(activity)) {
                        closeTextView?.visible()
                    }
                }
            }
        } else {
            closeTextView?.visible()
        }
        // The countdown starts only when the user-data switch equals 1 and user data exists.
        if (RedNewsConfig.appConfigBean.getUserData() != null && RedNewsConfig.appConfigBean.getUserData().getNuserRedSwitch() == 1) {
            startCountDown()
        }
    }

}
