/*
 * Each getter fetches the latest battery intent anew and reads one extra from it, so nothing is
 * cached and no receiver stays registered; without an intent the answer is 0 or false.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.AppConstants

/** The battery's state, read from the sticky ACTION_BATTERY_CHANGED broadcast (the app's context when none is given). */
object BatteryUtils {
    /**
     * A null receiver registers nothing and just returns the sticky intent, or null when none has
     * been sent.
     */
    private fun battery(context: Context?): Intent? =
        (context ?: AppConstants.appContext).registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** The battery level in percent, from the last battery broadcast; 0 when there is none. */
    @JvmStatic
    fun getBatteryLevel(context: Context?): Int {
        val intent = battery(context) ?: return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Level 3 on scale 4 gives 75; a scale of 0 or below gives 0 instead of dividing by zero.
        return if (scale > 0) level * 100 / scale else 0
    }

    /** In tenths of a degree Celsius. */
    @JvmStatic
    fun getBatteryTemperature(context: Context?): Int =
        battery(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** In millivolts. */
    @JvmStatic
    fun getBatteryVoltage(context: Context?): Int =
        battery(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0

    @JvmStatic
    fun isCharging(context: Context?): Boolean {
        val status = battery(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging; a missing intent leaves status null, which matches
        // neither constant.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
