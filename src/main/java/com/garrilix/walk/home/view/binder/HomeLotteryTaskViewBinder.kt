/*
 * Shows a HomeLotteryTask as a task row with its title, its description and the fixed action label
 * 去抽奖, and makes the whole row open CashRedEnvelopeActivity.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import me.drakeet.multitype.ItemViewBinder

/** The lottery entry; a tap opens the cash red packet page. */
class HomeLotteryTaskViewBinder : ItemViewBinder<HomeLotteryTask, TaskHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskHolder(inflater.inflate(R.layout.home_item_task, parent, false)).apply {
            // The listener is set once per holder when it is created, not at each bind, because it
            // does not depend on the bound item. The tapped view's own context starts the
            // activity.
            itemView.setOnClickListener { it.context.startActivity(Intent(it.context, CashRedEnvelopeActivity::class.java)) }
        }

    override fun onBindViewHolder(holder: TaskHolder, item: HomeLotteryTask) =
        holder.bind(item.title, item.desc, "去抽奖")
}
