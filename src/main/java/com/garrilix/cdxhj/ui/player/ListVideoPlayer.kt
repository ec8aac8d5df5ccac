/*
 * Ties one player's life to a page fragment. Lifecycle events and the two switches all go through
 * update, which creates a looping player for the page's url while the fragment is resumed and
 * releases it otherwise. Whether it actually plays is playEnabled and resumed together.
 */
package com.garrilix.cdxhj.ui.player

import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player

/**
 * Plays one page's video of a vertical video list. Only the shown page (resumed by its pager)
 * holds a player; it loops, and plays while playback is enabled (the app is in front) and the
 * page's video switch is on, which it is from the start when the list plays by itself.
 */
class ListVideoPlayer(
    private val fragment: Fragment,
    control: PlayerControl,
    private val params: Params
) : DefaultLifecycleObserver, Player.Listener {

    class Params(val position: Int, val surfaceView: SurfaceView, val url: String?)

    private var player: VideoPlayer? = null
    private var listener: Player.Listener? = null
    private var playEnabled = false
    /**
     * Starts true when the list plays by itself, so a resumed page needs only playback enabled to
     * start.
     */
    private var resumed = control.isPlayable()

    /** True once this page's video is ready to play. */
    var isPrepared = false
        private set

    init {
        // Adding the observer replays events up to the current state, so a page already resumed
        // gets onResume, and a player, at once.
        fragment.lifecycle.addObserver(this)
    }

    fun setListener(listener: Player.Listener) {
        // Attached only when a player is created, so it must be set before the page resumes or the
        // current player lacks it.
        this.listener = listener
    }

    fun setPlayEnabled(enabled: Boolean) {
        playEnabled = enabled
        update()
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
        update()
    }

    override fun onResume(owner: LifecycleOwner) = update()

    /**
     * At onPause the state is already below RESUMED, so update releases the player rather than
     * pausing it.
     */
    override fun onPause(owner: LifecycleOwner) = update()

    override fun onDestroy(owner: LifecycleOwner) = release()

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) isPrepared = true
    }

    private fun update() {
        val url = params.url
        // A null or empty url never gets a player.
        if (url.isNullOrEmpty() || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            release()
            return
        }
        val player = player ?: VideoPlayer.PlayerFactory.create(fragment.requireContext()).also {
            player = it
            it.addListener(this)
            listener?.let(it::addListener)
            it.setVideoSurfaceView(params.surfaceView)
            it.repeatMode = Player.REPEAT_MODE_ONE
            it.setDataSource(url)
            it.prepare()
        }
        // For example, with playEnabled true and resumed false, the player is prepared but paused.
        player.playWhenReady = playEnabled && resumed
    }

    private fun release() {
        player?.release()
        player = null
        // Reset so that a new player must reach STATE_READY again.
        isPrepared = false
    }
}
