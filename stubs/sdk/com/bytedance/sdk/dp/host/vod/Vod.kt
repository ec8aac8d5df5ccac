// Stand-in for the content SDK's video player view (com.bytedance.sdk.dp.host.vod), which is not
// served: ExoPlayer on a SurfaceView, reporting prepared, start (once playback begins after each
// start()), progress every 250 ms while playing, completion and errors to its VideoListener.
package com.bytedance.sdk.dp.host.vod

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

interface VideoListener {
    fun onPlayerPrepared()
    fun onPlayerStart()
    fun onPlayerComplete()
    fun onPlayerError(code: Int, error: String?, e: Throwable?)
    fun onPlayerInfo(code: Int, arg2: Int)
    fun onPlayerProgress(position: Long)
    fun onPlayerBuffer(arg1: Int, arg2: Int)
}

class DPPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val surface = SurfaceView(context).also { addView(it) }
    private var player: SimpleExoPlayer? = null
    private var listener: VideoListener? = null
    private var url: String? = null
    private var looping = false
    private var starting = false
    private var prepared = false
    private val ticker = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.isPlaying) listener?.onPlayerProgress(p.currentPosition)
            postDelayed(this, 250)
        }
    }
    private val events = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_READY && !prepared) {
                prepared = true
                listener?.onPlayerPrepared()
            } else if (state == Player.STATE_ENDED) {
                listener?.onPlayerComplete()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying && starting) {
                starting = false
                listener?.onPlayerStart()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listener?.onPlayerError(error.type, error.message, error)
        }
    }

    fun setVideoListener(listener: VideoListener?) {
        this.listener = listener
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setUrl(url: String, extra: String?) {
        if (url != this.url) release()
        this.url = url
    }

    private fun ensurePlayer(): SimpleExoPlayer = player ?: SimpleExoPlayer.Builder(context).build().also {
        player = it
        it.setVideoSurfaceView(surface)
        it.addListener(events)
        it.setMediaItem(MediaItem.fromUri(url ?: ""))
        setLooping(looping)
        removeCallbacks(ticker)
        post(ticker)
    }

    fun start() {
        val p = ensurePlayer()
        if (p.playbackState == Player.STATE_IDLE) p.prepare()
        if (p.playbackState == Player.STATE_ENDED) p.seekTo(0)
        starting = true
        p.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun stop() {
        starting = false
        player?.stop()
    }

    /** Back to the start of the video. */
    fun reset() {
        player?.seekTo(0)
    }

    /** Nothing is drawn over the surface, so there is nothing to clear. */
    fun resetView() {}

    /** Playing or about to play. */
    fun isPlaying() = player?.let { it.playWhenReady && (it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_BUFFERING) } == true

    fun togglePlay() = if (isPlaying()) pause() else start()

    fun release() {
        removeCallbacks(ticker)
        player?.release()
        player = null
        prepared = false
        starting = false
    }
}
