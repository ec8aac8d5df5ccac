/*
 * Holds two list-wide settings and derives the pages' behaviour from them.
 */
package com.garrilix.cdxhj.ui.player

/** Playback settings shared by the pages of one video list. */
class PlayerControl {
    private var autoPlay = false
    /**
     * Empty until set, so isPlayable stays false even with autoPlay on. For example, autoPlay true
     * with types [1, 2] is playable, but with [2] it is not.
     */
    private var supportedTypes = emptyArray<Int>()

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Media types this device plays in the list; 1 is video. */
    fun setSupportedTypes(types: Array<Int>) {
        supportedTypes = types
    }

    /** Whether the pages play their videos by themselves; else they show the cover first. */
    fun isPlayable(): Boolean = autoPlay && 1 in supportedTypes

    /** How close to the end of the list the next page is asked for. */
    fun getPreloadCount(): Int = 3

    /** Whether the list is loaded from the server (and so may be refreshed) or handed in. */
    fun shouldLoadFirst(): Boolean = autoPlay
}
