/*
 * Shows a HomeSingleImageTask the same way as the image task: its img and title through
 * ImageHolder on home_item_image. This binder handles no taps.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

class HomeSingleImageTaskViewBinder : ItemViewBinder<HomeSingleImageTask, ImageHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ImageHolder(inflater.inflate(R.layout.home_item_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, item: HomeSingleImageTask) = holder.bind(item.img, item.title)
}
