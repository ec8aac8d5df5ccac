/*
 * Inflates the shared task row and fills it from the task's data.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The cash-out task: the amount and how far the user is towards it. */
class ATMTaskInfoViewBinder : ItemViewBinder<ATMTaskInfo, TaskHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskHolder(inflater.inflate(R.layout.home_item_task, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, item: ATMTaskInfo) {
        // An item without data returns before any binding.
        val data = item.data ?: return
        // With progress 40 and money 1.5, the row reads 进度 40% and 1.5元.
        holder.bind(data.title, "进度 ${data.progress}%", "${data.money}元")
    }
}
