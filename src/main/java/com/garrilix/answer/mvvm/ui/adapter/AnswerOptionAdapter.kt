/*
 * Lists the current question's options and colours them after an answer. mark stores the chosen
 * and right positions and redraws every row, and convert compares each row's position with them.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R

/**
 * The current question's options, "A. …" to "D. …". Once answered, the right option turns green
 * and a wrong choice red.
 */
class AnswerOptionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_answer_option) {
    /**
     * -1 matches no bound row, so nothing is coloured until mark names a position.
     */
    private var chosen = -1
    private var right = -1

    /** Shows the verdict; (-1, -1) clears it for a new question. */
    fun mark(chosen: Int, right: Int) {
        this.chosen = chosen
        this.right = right
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val position = holder.bindingAdapterPosition
        val color = when (position) {
            // right is tested first, so a correct choice shows green. mark(1, 3) makes B red and D
            // green; mark(2, 2) makes only C green.
            right -> "#34C759"
            chosen -> "#FF3B30"
            else -> "#FFFFFF"
        }
        // 'A' + position is Char arithmetic: row 2 gives C.
        holder.setText(R.id.tv_option, "${'A' + position}. $item")
            .setBackgroundColor(R.id.tv_option, Color.parseColor(color))
    }
}
