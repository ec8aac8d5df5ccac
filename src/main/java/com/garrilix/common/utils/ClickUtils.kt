/*
 * Keeps, per key, the elapsedRealtime of the last accepted tap. Every check ends in
 * isIntervalPassed, and the argument-free ones share one key and 500 ms, so a tap accepted by any
 * of them blocks all of them for that time.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Guards against repeated taps: each check answers true (go on) when the last accepted tap under
 * the same key is at least the interval ago, and then counts this one.
 */
object ClickUtils {
    private const val DEFAULT_KEY = "click"
    private const val DEFAULT_INTERVAL = 500L
    /**
     * One entry per key, kept until reset.
     */
    private val lastClicks = HashMap<String, Long>()

    @JvmStatic
    fun isIntervalPassed(key: String, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        // With interval 500, a tap 300 ms after the last accepted one is refused and the stored
        // time stays, so the window runs from the accepted tap; a tap at 500 ms passes.
        if (last != null && now - last in 0 until interval) return false
        lastClicks[key] = now
        return true
    }

    @JvmStatic
    fun isFastClick(key: String, interval: Long): Boolean = isIntervalPassed(key, interval)

    @JvmStatic
    fun isClickAllowed(): Boolean = isIntervalPassed(DEFAULT_KEY, DEFAULT_INTERVAL)

    @JvmStatic
    fun isValidClick(): Boolean = isClickAllowed()

    @JvmStatic
    fun isSingleClick(): Boolean = isClickAllowed()

    @JvmStatic
    fun canClick(): Boolean = isClickAllowed()

    @JvmStatic
    fun fastClick(): Boolean = isClickAllowed()

    @JvmStatic
    fun isNotFastClick(): Boolean = isClickAllowed()

    @JvmStatic
    fun isSafeToShow(): Boolean = isClickAllowed()

    /** Forgets every tap, so the next one goes through. */
    @JvmStatic
    fun reset() = lastClicks.clear()
}
