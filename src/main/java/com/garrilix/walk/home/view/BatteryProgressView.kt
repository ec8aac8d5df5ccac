/*
 * setProgress clamps and stores the level, the charging animator sweeps the drawn fill from empty
 * up to it, and onDraw paints the track and then the fill as pill shapes across the view's width.
 */
package com.garrilix.walk.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A battery bar: a track filled to the level (0-100) in the progress colour. While charging, the
 * fill runs up from empty to the level again and again.
 */
class BatteryProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0
        private set
    var progressColor = Color.GREEN
        private set
    /**
     * The fill actually drawn, from 0 to progress; the animator sets it while charging, and
     * otherwise it equals progress.
     */
    private var shown = 0f
    private var animator: ValueAnimator? = null
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    val isCharging: Boolean
        get() = animator != null

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        // While charging, the animator owns shown and reads progress every frame, so a new level
        // shows on the next frame.
        if (animator == null) shown = this.progress.toFloat()
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun startChargingAnim() {
        // A second start keeps the running animator instead of stacking another.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // Each 2-second sweep scales the level: with progress 60, halfway through gives a
                // fill of 30.
                shown = progress * (it.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

    fun stopChargingAnim() {
        animator?.cancel()
        animator = null
        shown = progress.toFloat()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // The infinite animator is stopped when the view leaves the window.
        stopChargingAnim()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        fillPaint.color = progressColor
        // With width 200 and shown 50 the fill ends at 100; a radius of half the height rounds
        // both ends.
        rect.right = width * shown / 100f
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
    }
}
