/*
 * Draws a faint full circle and, over it, an amber arc whose sweep is current out of max, both
 * with a 4 dp stroke. setProgress adds up steps and tells the listener once, at the moment the
 * ring becomes full.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.garrilix.common.utils.DensityUtils
import unnamed.RewardViewCallback

/** A ring that fills step by step; it tells its listener once it is full. */
class CustomCircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val stroke = DensityUtils.dp2px(context, 4f).toFloat()
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = 0x33000000 }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.parseColor("#FFC107") }
    private val bounds = RectF()
    private var listener: RewardViewCallback? = null
    private var max = 100
    private var current = 0

    fun getMaxProgress() = max

    fun getProgress() = current

    fun setMaxProgress(max: Int) {
        this.max = max
        // Changing the maximum neither clamps current to the new value nor tells the listener.
        invalidate()
    }

    /** Adds the step (up to the maximum); 0 empties the ring. */
    fun setProgress(step: Int) {
        // The listener is told only when the ring crosses into full. With max 100 and current 90,
        // a step of 20 caps at 100 and tells it once; later steps stay at 100 and tell nothing.
        // After a 0, the ring can tell it again.
        val wasFull = current >= max
        current = if (step == 0) 0 else (current + step).coerceAtMost(max)
        invalidate()
        if (!wasFull && current >= max) listener?.onTaskCompleted()
    }

    fun setRewardListener(listener: RewardViewCallback) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // The bounds are inset by half the stroke width so that the stroke's outer edge stays
        // inside the view.
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(bounds, 0f, 360f, false, track)
        // The arc starts at twelve o'clock (-90°), so 25 of 100 sweeps 90°. max is floored at 1 to
        // avoid dividing by zero.
        canvas.drawArc(bounds, -90f, 360f * current / max.coerceAtLeast(1), false, arc)
    }
}
