package com.garrilix.common.utils

/** Times for countdowns. */
object TimeFormatUtils {
    /** Seconds as "mm:ss", e.g. 330 gives "05:30"; minutes go past 59 rather than into hours. */
    @JvmStatic
    fun formatTime(seconds: Long): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
