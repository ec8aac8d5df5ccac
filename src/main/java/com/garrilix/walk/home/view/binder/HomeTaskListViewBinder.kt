/*
 * Binds one entry of a HomeTask list into the shared task row: its title, its gold reward, and on
 * the action either its countdown or 去完成. A tap on the action of a ready task is reported to
 * EventTracker.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.EventTracker

/**
 * A task of the task block: its countdown while it runs, then 去完成. A tap on a ready task is
 * reported under the event key and the list's place (from).
 */
class HomeTaskListViewBinder(private val eventKey: String, private val from: Int) :
    ItemViewBinder<HomeTask.DataBean.ListBean, TaskHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskHolder(inflater.inflate(R.layout.home_item_task, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, item: HomeTask.DataBean.ListBean) {
        // A positive countdown is shown through formatSeconds. A countdown of 0 or less counts as
        // ready.
        holder.bind(item.title, "+${item.gold}金币", if (item.countdown > 0) formatSeconds(item.countdown) else "去完成")
        // The listener is set at each bind, not when the holder is created, because it captures
        // this item. A recycled holder therefore gets a listener for its new item.
        holder.action.setOnClickListener {
            // For example, eventKey "task", from 2 and id 15 give "task-2-15". Taps while the
            // countdown still runs do nothing.
            if (item.countdown <= 0) EventTracker.getInstance().track(it.context, "$eventKey-$from-${item.id}")
        }
    }
}
