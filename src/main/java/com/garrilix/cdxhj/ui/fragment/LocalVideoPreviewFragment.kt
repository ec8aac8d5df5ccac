/*
 * Plays one local video full screen from a path passed in arguments. The view model's isPlaying
 * LiveData drives playback: the click handler writes it, the observer turns each change into play
 * or pause, and reaching the end sets it false and marks playbackEnded. The player pauses in
 * onPause, resumes in onResume only if isPlaying is true, and is released in onDestroy.
 */
package com.garrilix.cdxhj.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.garrilix.cdxhj.databinding.ToolFragmentLocalVideoPreviewBinding
import com.garrilix.cdxhj.ui.player.VideoPlayer
import com.garrilix.cdxhj.viewmodel.LocalVideoPreviewViewModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.ViewUtils

class LocalVideoPreviewFragment :
    BaseDbFragment<LocalVideoPreviewViewModel, ToolFragmentLocalVideoPreviewBinding>(),
    Player.Listener {

    private lateinit var videoPath: String
    private var playbackEnded = false
    private var player: VideoPlayer? = null
    override fun createObserver() {
        // player is null until initView creates it, so changes before then are skipped by the ?.
        // calls.
        mViewModel.isPlaying().observe(this) { newState ->
            if (newState) {
                player?.play()
            } else {
                player?.pause()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(PlayerActionHandler())
        ViewUtils.setFullScreen(mActivity)
        // The key must match the one newInstance writes; a missing argument becomes an empty path,
        // which finishes the activity before any player is built.
        videoPath = arguments?.getString("LOCAL_VIDEO_URL_KEY", "").orEmpty()
        if (TextUtils.isEmpty(videoPath)) {
            mActivity.finish()
            ToastHelper.showToast("视频播放出现异常")
            return
        }
        // The listener is added before prepare so STATE_ENDED reaches onPlaybackStateChanged;
        // REPEAT_MODE_OFF is what lets playback reach that state.
        player = VideoPlayer.PlayerFactory.create(mActivity).apply {
            addListener(this@LocalVideoPreviewFragment)
            setVideoSurfaceView(mDatabind.videoSurfaceView)
            repeatMode = Player.REPEAT_MODE_OFF
            setDataSource(videoPath)
            prepare()
        }
    }


    companion object {
        fun newInstance(url: String): Fragment = LocalVideoPreviewFragment().apply {
            val bundle = Bundle().apply { putString("LOCAL_VIDEO_URL_KEY", url) }
            arguments = bundle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        if (Player.STATE_ENDED == state) {
            playbackEnded = true
            // Setting false also triggers the observer, which pauses the player.
            mViewModel.isPlaying().value = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (mViewModel.isPlaying().value == true) player?.play()
    }


    inner class PlayerActionHandler {
        fun onPlayToggled(isPlaying: Boolean) {
            // Toggles go on only when ClickUtils.isFastClick returns true for this class's key
            // with 500.
            if (!ClickUtils.isFastClick(PlayerActionHandler::class.java.name, 500)) return
            // Play after the video has ended restarts it from 0, once; a later play resumes.
            if (playbackEnded && isPlaying) {
                player?.seekTo(0)
                playbackEnded = false
            }
            mViewModel.isPlaying().value = isPlaying

        }

        fun onClose() {
            mActivity.finish()
        }
    }

}
