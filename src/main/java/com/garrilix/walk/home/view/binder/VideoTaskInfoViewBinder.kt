/*
 * Fills the shared task row for the video task from VideoTaskInfo.data.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The video task: its countdown until the next reward, then 去观看. */
class VideoTaskInfoViewBinder : ItemViewBinder<VideoTaskInfo, TaskHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskHolder(inflater.inflate(R.layout.home_item_task, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, item: VideoTaskInfo) {
        // Without data the holder is left as it was, so after recycling it may still show a
        // previous item.
        val data = item.data ?: return
        // When remain_time is above 0 it is shown through formatSeconds; at 0 or below the label
        // is 去观看.
        holder.bind(data.title, "+${data.gold}金币", if (data.remain_time > 0) formatSeconds(data.remain_time) else "去观看")
    }
}
