/*
 * Sets each row's top and bottom insets from its adapter position.
 */
package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: spacing px between rows; with includeEdge, edgeSpacing px above
 * the first row and below the last.
 */
class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // E.g. spacing 8, edgeSpacing 16, includeEdge and 3 rows: row 0 gets top 16, rows 1 and 2
        // get top 8, and row 2 gets bottom 16.
        outRect.top = if (position == 0) (if (includeEdge) edgeSpacing else 0) else spacing
        outRect.bottom = if (position == last && includeEdge) edgeSpacing else 0
    }
}
