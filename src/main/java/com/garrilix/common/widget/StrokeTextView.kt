/*
 * Paints an outline under the text with the view's own paint, then lets TextView draw as usual.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrilix.common.utils.DensityUtils

/** A text view whose text has an outline: the stroke is drawn first, the text's own fill over it. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var strokeColor = Color.parseColor("#B0431A")
    /**
     * 3 dp in pixels; the stroke is centred on the glyph edges, so about half of it shows outside
     * the fill.
     */
    var strokeWidth = DensityUtils.dip2px(context, 3f).toFloat()

    override fun onDraw(canvas: Canvas) {
        val text = layout
        if (text != null) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.save()
            // The layout draws from its own origin, so the canvas moves by the total padding to
            // line up with TextView's own drawing.
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            text.draw(canvas)
            canvas.restore()
            // The shared paint goes back to fill and width 0 before super.onDraw uses it.
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
        }
        super.onDraw(canvas)
    }
}
