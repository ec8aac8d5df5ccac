/*
 * Lays two task rows side by side in a horizontal LinearLayout built in code. Each cell is a
 * TaskHolder over home_item_task and gets an equal share of the width. Binding fills the cells by
 * index from the item's task list.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** Two tasks side by side. */
class NewHomeDoubleTaskViewBinder(private val activity: FragmentActivity) :
    ItemViewBinder<NewHomeDoubleTask, NewHomeDoubleTaskViewBinder.Holder>() {

    class Holder(val row: LinearLayout, val cells: List<TaskHolder>) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val row = LinearLayout(activity)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * Each cell is inflated against the row so that the layout's own layoutParams exist. It is
         * then added with width 0 and weight 1 to split the row evenly, keeping the inflated
         * height.
         */
        val cells = List(2) {
            TaskHolder(activity.layoutInflater.inflate(R.layout.home_item_task, row, false).also { cell ->
                row.addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f))
            })
        }
        return Holder(row, cells)
    }

    override fun onBindViewHolder(holder: Holder, item: NewHomeDoubleTask) {
        holder.cells.forEachIndexed { i, cell ->
            val task = item.tasks.getOrNull(i)
            // INVISIBLE rather than GONE keeps the empty cell's space, so a single task stays at
            // half width on the left.
            cell.itemView.visibility = if (task == null) android.view.View.INVISIBLE else android.view.View.VISIBLE
            // The action label is the gold with a plus sign, for example +30.
            if (task != null) cell.bind(task.title, task.desc, "+${task.gold}")
        }
    }
}
