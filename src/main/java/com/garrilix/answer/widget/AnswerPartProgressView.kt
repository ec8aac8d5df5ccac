/*
 * Draws a level's progress as total equal, pill-shaped parts separated by gaps, and colours the
 * first done of them. setParts stores both counts and requests a redraw.
 */
package com.garrilix.answer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A level's progress as a row of parts, the first done of them filled. */
class AnswerPartProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val part = RectF()
    var done = 0
        private set
    var total = 0
        private set

    fun setParts(done: Int, total: Int) {
        this.done = done
        this.total = total
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until setParts gives a positive total. done is not clamped, so a done
        // of total or more fills every part.
        if (total <= 0) return
        val gap = height / 2f
        // On the right, width is the view's width; the local then shadows it as the part width.
        // For a 300x20 view with total 5: the gap is 10, each part is (300-40)/5 = 52 wide, and
        // parts start every 62.
        val width = (width - gap * (total - 1)) / total
        for (i in 0 until total) {
            part.set(i * (width + gap), 0f, i * (width + gap) + width, height.toFloat())
            paint.color = if (i < done) Color.parseColor("#FF8A00") else Color.parseColor("#FFE3C2")
            // A corner radius of half the height rounds each part into a pill.
            canvas.drawRoundRect(part, gap, gap, paint)
        }
    }
}
