/*
 * setBattery fans one reading out to the bar's level, colour and charging animation and to the
 * centred text.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The home header's battery: a bar filled to the level (red at 20 % or less) with the level on it. */
class HomeBatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val progressView = BatteryProgressView(context)
    val levelText = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(levelText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setBattery(level: Int, charging: Boolean) {
        progressView.setProgress(level)
        // 20 or below is red, so 20 is red and 21 is green.
        progressView.setProgressColor(if (level <= 20) Color.RED else Color.GREEN)
        // The text shows the level as given, while the bar clamps it to 0-100.
        levelText.text = "$level%"
        // Repeated charging calls keep one animation, and stopping snaps the bar to the level.
        if (charging) progressView.startChargingAnim() else progressView.stopChargingAnim()
    }
}
