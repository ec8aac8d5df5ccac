/*
 * Plays a charging animation video in a loop, full screen and above the lock screen, and closes
 * the host activity when playback fails or ends, or when a battery event reports status 3.
 * setupPlayer reads the video path and the charging-voice setting from LocalStore, and a stored
 * voice mutes the video. The fragment is an EventBus subscriber from onCreate until onDestroy, and
 * it keeps the screen on only between onResume and onPause.
 */
package com.garrilix.cdxhj.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.cdxhj.databinding.FragmentToolChargeAnimBinding
import com.garrilix.cdxhj.ui.player.VideoPlayer
import com.garrilix.cdxhj.viewmodel.ToolVideoViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.walk.utils.PowerUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLog
import unnamed.LocalStore
import unnamed.ViewUtils

/**
 * 自定义视频播放Fragment
 */
class ToolChargeAnimFragment : com.garrilix.mvvm.base.BaseDbFragment<ToolVideoViewModel, FragmentToolChargeAnimBinding>(),
    Player.Listener{
    /**
     * Never reassigned, so onStop and onDestroy both act on this one instance.
     */
    private val player = VideoPlayer.PlayerFactory.create(AppConstants.mApp)
    private fun setupPlayer() {
        // 获取视频路径
         val videoPath = LocalStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE","")
        // A non-empty value here mutes the video, and the volume is set even when no video path is
        // stored.
        val chargeVoice = LocalStore.getString("BATTERY_CHARGING_VOICE","")
        // With no stored path the player gets no surface, listener or source, so none of the
        // playback callbacks below fire.
        if (!TextUtils.isEmpty(videoPath)) {
            player.setVideoSurfaceView(getMDatabind().playerView)
            // 设置重复播放为单个循环
            player.repeatMode = Player.REPEAT_MODE_ONE
            // Registering the fragment as listener is what routes onPlaybackStateChanged and
            // onPlayerError here.
            player.addListener(this)
            player.setDataSource(videoPath)
            player.prepare()
            player.play()
        }
        // 设置了充电提示音时视频静音
        player.volume = if(TextUtils.isEmpty(chargeVoice)) 1F else 0F

    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        // Lets the window show over the lock screen and dismiss the keyguard before playback
        // starts in setupPlayer.
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        ViewUtils.setFullScreen(mActivity)
        setupPlayer()
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the handler runs
     * after the posting code returns, even when the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        AppLog.d("BatteryChanging", "onBatteryChangeEvent ---- ")

        if (event != null) {
            // Skips events that arrive once the fragment counts as destroyed, so mActivity is not
            // touched after that.
            if (isFragmentDestroyed()) {
                return
            }
            if (event.isBatteryChanging) {
                AppLog.i(
                    "BatteryChanging",
                    "getStatus==" + event.status + "PowerUtil.getLevel==" + PowerUtil.getLevel(mActivity)
                )
                // Only status 3 has an action. It finishes the activity unless it is already
                // finishing or destroyed, which avoids a second finish call.
                if (event.getStatus() == 2) {
                } else if (event.getStatus() == 3) {
                    if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                        mActivity.finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are received for the whole life of
        // the fragment, including while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Also reached after onStop has already released the player because the activity was
        // finishing.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // 取消屏幕常亮
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                // The player view is made visible only once playback reports READY.
                getMDatabind().playerView.visibility = View.VISIBLE
            }

            Player.STATE_ENDED -> {
                // 当视频播放完成时，处理完成事件
                mActivity.finish() // 关闭页面
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Any playback error closes the page rather than leaving the player view without a video.
        mActivity.finish() // 关闭页面
    }


    override fun onResume() {
        super.onResume()
        // 保持屏幕亮起
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The player is released at once when the activity is going away, else in onDestroy. A stop
     * from simply going to the background keeps it, because the val player is created once and
     * cannot be rebuilt here.
     */
    override fun onStop() {
        super.onStop()
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            player.release()
        }
    }
}
