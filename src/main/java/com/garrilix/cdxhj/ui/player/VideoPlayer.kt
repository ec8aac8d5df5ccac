/*
 * Wraps a SimpleExoPlayer, forwarding every Player call to it, and adds a path or url setter.
 */
package com.garrilix.cdxhj.ui.player

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/** A video player (ExoPlayer) that takes its video as a path or url. */
class VideoPlayer private constructor(private val player: SimpleExoPlayer) : Player by player {

    /**
     * Replaces any current item with one built from the string, and prepare must follow before
     * playback.
     */
    fun setDataSource(path: String) = player.setMediaItem(MediaItem.fromUri(path))

    object PlayerFactory {
        fun create(context: Context) = VideoPlayer(SimpleExoPlayer.Builder(context).build())
    }
}
