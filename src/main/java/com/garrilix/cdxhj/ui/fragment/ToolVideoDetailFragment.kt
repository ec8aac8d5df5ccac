/*
 * Shows one video page in a list-style player: it builds a ListVideoPlayer on the binding's
 * surface, fills the title and store count from the given item, and shows either the normal layout
 * or the edit panel depending on mode. newInstance sets the player control, position, mode and
 * item, and initView reads them, so they must be set before the view is built. As a
 * Player.Listener, the fragment keeps a flag in playingLiveData and records in playbackStarted
 * whether playback has reached READY; ProxyClick checks playbackStarted before downloading or
 * setting the charge video. The app-wide paused state and the switch LiveData are both passed on
 * to the player.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.cdxhj.R
import com.garrilix.cdxhj.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.cdxhj.ui.dialog.VideoDownloadDialog
import com.garrilix.cdxhj.ui.dialog.VideoEditDialog
import com.garrilix.cdxhj.ui.player.ListVideoPlayer
import com.garrilix.cdxhj.ui.player.PlayerControl
import com.garrilix.cdxhj.utils.VideoCacheHelper
import com.garrilix.cdxhj.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LocalStore

/**
 * 工具 视频详情
 */
class ToolVideoDetailFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    companion object {
        fun newInstance(
            mode: Int,
            position: Int,
            item: VideoTypeListBean.Result.Data.Data_2?,
            control: PlayerControl,
        ): Fragment {
            // Fields are assigned straight onto the new instance, not put in an arguments bundle,
            // and initView depends on all four.
            val instance = ToolVideoDetailFragment()
            instance.playerControl = control
            instance.position = position
            instance.mode = mode
            // A null item becomes an empty Data_2, so initView's videoItem?.let still runs and a
            // player is still built, with whatever url the empty object holds.
            instance.videoItem = item ?: VideoTypeListBean.Result.Data.Data_2()
            return instance
        }
    }

    /**
     * 视频组件
     */
    private var listPlayer: ListVideoPlayer? = null

    /**
     * 播放状态
     */
    private var playbackStarted: Boolean = false

    /**
     * 列表播放控制
     */
    private var playerControl: PlayerControl? = null

    /**
     * 功能模式
     */
    private var mode = 0

    /**
     * 当前位置
     */
    private var position = -1

    /**
     * Model 传参
     */
    private var videoItem: VideoTypeListBean.Result.Data.Data_2? = null

    override fun createObserver() {
        super.createObserver()

        /**
         * 页面暂停通用观察
         */
        appViewModel().pausedState.observeInFragment(this) {
            onPausedChanged(it)
        }

        /**
         * 开关状态观察
         */
        mViewModel.switchLiveData.observe(this) {
            onResumedChanged(it)
        }
        // initView writes both values into these LiveData; the observers copy them into views
        // looked up by id rather than through binding fields.
        mViewModel.titleLiveData.observe(this) { mDatabind.root.findViewById<TextView>(R.id.tvTitle).text = it }
        mViewModel.storeNumLiveData.observe(this) { mDatabind.root.findViewById<TextView>(R.id.tvStoreNum).text = it }

    }

    /**
     * Null counts as paused, because only an explicit false turns playback on.
     */
    private fun onPausedChanged(b: Boolean?) {
        listPlayer?.setPlayEnabled(b == false)//等于false表示不是暂停状态 可以播放
    }

    /**
     * Only an explicit true marks the player resumed; false and null both count as not resumed.
     */
    private fun onResumedChanged(b: Boolean?) {
        listPlayer?.setResumed(b == true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()

        //视频播放
        playerControl?.let {
            videoItem?.let { item ->
                if (!it.isPlayable()) {
                    // The cover is loaded only when the control reports the page is not playable
                    // and the page is not at position 0.
                    if (position != 0) {
                        val cover = mDatabind.root.findViewById<ImageView>(R.id.cover)
                        Glide.with(cover).load(item.pvurl).into(cover)
                    }
                }
                //赋值
                mViewModel.titleLiveData.value = item.nm
                // The count gets a "w" suffix, so a store_num of 12 shows as "12w".
                mViewModel.storeNumLiveData.value = "${item.store_num}w"

                listPlayer = ListVideoPlayer(
                    this,
                    it,
                    ListVideoPlayer.Params(
                        position,
                        mDatabind.videoSurfaceView,
                        item.url,
                    )
                )
                listPlayer?.setListener(this)
                // This reads the paused state once at creation, and the pausedState observer
                // handles later changes. A value that is still null leaves playback disabled.
                listPlayer?.setPlayEnabled(appViewModel().pausedState.value == false)//应用暂停时禁用视频
            }
        }

        // Mode 0 shows the normal layout and bottom bar; any other mode hides them and shows only
        // the edit panel.
        if (mode == 0) {
            mDatabind.root.findViewById<View>(R.id.normalLayout).visibility = View.VISIBLE
            mDatabind.root.findViewById<View>(R.id.normalBottom).visibility = View.VISIBLE
            mDatabind.clEdit.visibility = View.GONE
        } else {
            mDatabind.root.findViewById<View>(R.id.normalLayout).visibility = View.GONE
            mDatabind.root.findViewById<View>(R.id.normalBottom).visibility = View.GONE
            mDatabind.clEdit.visibility = View.VISIBLE
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // While the player is not prepared and not playing, the flag is set true. Any other event
        // clears it if it was set. For example, a false isPlaying before prepare sets it true, and
        // a later true isPlaying clears it.
        if (listPlayer?.let { !it.isPrepared } == true && !isPlaying) {
            mViewModel.playingLiveData.value = true
        } else if (mViewModel.playingLiveData.value == true) {
            mViewModel.playingLiveData.value = false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // READY also clears the flag and sets playbackStarted, which this class never sets back to
        // false.
        if (Player.STATE_READY == playbackState) {
            if (mViewModel.playingLiveData.value == true) {
                mViewModel.playingLiveData.value = false
            }
            playbackStarted = true
        }
    }

    inner class ProxyClick {
        /**
         * 编辑
         */
        fun toEdit() {
            val builder = XPopup.Builder(mActivity)
            val popupView = VideoEditDialog(mActivity) {
                // editState becomes true only when the dialog calls this callback, not when the
                // dialog opens.
                appViewModel().editState.value = true
            }
            builder.asCustom(popupView)
            popupView.show()
        }

        /**
         * 关闭
         */
        fun close() {
            activity?.finish()
        }

        /**
         * 视频开关
         */
        fun toggleVideoSwitch(isChecked: Boolean) {
            // A toggle within 500 ms of the previous one, keyed on the ProxyClick class name, is
            // ignored and the switch LiveData keeps its old value.
            if (!ClickUtils.isIntervalPassed(ProxyClick::class.java.name, 500)) return
            mViewModel.switchLiveData.value = isChecked
        }

        /**
         * 下载
         */
        fun download() {
            if (!ClickUtils.isClickAllowed()) return
            if (videoItem == null) {
                return
            }
            val videoUrl = videoItem?.url ?: ""
            val videoName = "${videoItem?.id}.mp4"
            if (TextUtils.isEmpty(videoUrl)) return
            // The coroutine starts on IO but switches to Main straight away, so the check and the
            // dialog both run on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    // The download dialog is offered only after this page's player has reached
                    // READY at least once; otherwise the failure toast is shown.
                    if (playbackStarted) {
                        val builder = XPopup.Builder(activity)
                        val popupView = VideoDownloadDialog(
                            mActivity,
                            videoUrl,
                            videoName
                        ) { success ->
                            lifecycleScope.launch {
                                if (success) {
                                    ToastHelper.show("  视频下载成功，\n请到手机相册查看详情")
                                } else {
                                    ToastHelper.show("下载失败")

                                }

                            }
                        }
                        builder.asCustom(popupView)
                        popupView.show()
                    } else {
                        ToastHelper.show("下载失败")
                    }
                }

            }

        }

        /**
         * 设置充电秀
         */
        fun setChargeVideo() {
            if (!ClickUtils.isClickAllowed()) return
            // The non-null item is captured here so the cache lookup and cache call below work on
            // a stable reference.
            val mediaItem = videoItem ?: return
            val videoUrl = videoItem?.url ?: ""
            if (TextUtils.isEmpty(videoUrl)) return
            lifecycleScope.launch(Dispatchers.IO) {
                val notificationEnabled =
                    NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
                val isCached = VideoCacheHelper.hasVideoCache(mediaItem)
                // Only an uncached video with notifications enabled needs playbackStarted and
                // starts caching. A cached video, or one with notifications off, is saved right
                // away with a success toast.
                if (!isCached && notificationEnabled) {
                    //视频未缓存且通知已开启
                    withContext(Dispatchers.Main) {
                        if (playbackStarted) {
                            videoItem?.let {
                                // GlobalScope lets the caching continue after this fragment's
                                // lifecycle ends, because it is not cancelled with lifecycleScope.
                                GlobalScope.launch {
                                    // 缓存视频
                                    VideoCacheHelper.cacheVideo(mediaItem)
                                }
                            }
                            // The loop flag is written as false before the url, in the same order
                            // as in the other branch.
                            LocalStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)
                            LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", videoUrl)
                            ToastHelper.show("设置成功，请连接电源体验！")
                        } else {
                            ToastHelper.show("设置失败！")
                        }
                    }
                } else {
                    // In this branch the LocalStore writes run on the IO dispatcher, and only the
                    // toast switches to Main.
                    LocalStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP", false)
                    LocalStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", videoUrl)
                    withContext(Dispatchers.Main) {
                        ToastHelper.show("设置成功，请连接电源体验！")
                    }
                }
            }

        }
    }
}
