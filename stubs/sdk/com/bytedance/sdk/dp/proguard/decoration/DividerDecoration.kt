// Stand-in for the content SDK's list divider, which is not served: a line of the given height
// (and colour) plus spacing between rows, inset by the left and right margins.
package com.bytedance.sdk.dp.proguard.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration @JvmOverloads constructor(
    private val height: Int, private val spacing: Int = 0, color: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private var left = 0
    private var right = 0
    private var drawFirst = true
    private var drawLast = true

    fun setLeftMargin(px: Int) { left = px }
    fun setRightMargin(px: Int) { right = px }
    fun setColor(color: Int) { paint.color = color }
    fun setDrawFirst(draw: Boolean) { drawFirst = draw }
    fun setDrawLast(draw: Boolean) { drawLast = draw }

    private fun hasDivider(position: Int, count: Int) =
        (position > 0 || drawFirst) && (position < count - 1 || drawLast)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position >= 0 && hasDivider(position, state.itemCount)) outRect.bottom = height + spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            val top = child.bottom.toFloat()
            c.drawRect(left.toFloat(), top, (parent.width - right).toFloat(), top + height, paint)
        }
    }
}
