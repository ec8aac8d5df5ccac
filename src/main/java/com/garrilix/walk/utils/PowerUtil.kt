/*
 * Reads the battery level by registering a null receiver, which returns the last sticky battery
 * broadcast without keeping any registration.
 */
package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** The battery as the sticky ACTION_BATTERY_CHANGED broadcast tells it. */
object PowerUtil {
    /** The level in percent, 0 when no broadcast is there. */
    @JvmStatic
    fun getLevel(context: Context): Int {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // The level is scaled to a percentage: level 3 on a scale of 4 gives 75. A scale of 0 or
        // less gives 0 instead of dividing by zero.
        return if (scale > 0) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale else 0
    }
}
