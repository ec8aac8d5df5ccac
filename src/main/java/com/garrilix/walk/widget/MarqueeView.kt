/*
 * Rebuilds the flipper's children from a list of strings, one single-line, vertically centred
 * TextView per string. Flipping starts only when there are at least two lines, and the flipper
 * then moves to the next line every 3000 ms.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/** One line at a time out of a list, the next every few seconds. */
class MarqueeView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    init {
        flipInterval = 3000
    }

    fun setData(lines: List<String>) {
        // Flipping is stopped before the children are cleared, so a one-line or empty list
        // replacing a longer one shows no leftover cycling.
        stopFlipping()
        removeAllViews()
        lines.forEach { line ->
            addView(TextView(context).apply {
                text = line
                isSingleLine = true
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(0xFFFFFFFF.toInt())
            })
        }
        if (lines.size > 1) startFlipping()
    }
}
