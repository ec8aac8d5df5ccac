/*
 * Shows a NewHomeSingleTask in the shared task row with its title, its description and its gold as
 * the action label, so gold 50 reads +50金币. This binder handles no taps.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

class NewHomeSingleTaskViewBinder : ItemViewBinder<NewHomeSingleTask, TaskHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskHolder(inflater.inflate(R.layout.home_item_task, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, item: NewHomeSingleTask) =
        holder.bind(item.title, item.desc, "+${item.gold}金币")
}
