/*
 * Shows a HomeImageTask in the home list as its picture and title, through the shared ImageHolder
 * over home_item_image.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

class HomeImageTaskViewBinder : ItemViewBinder<HomeImageTask, ImageHolder>() {
    /**
     * The view is inflated without attaching it to the parent, because the RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ImageHolder(inflater.inflate(R.layout.home_item_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, item: HomeImageTask) = holder.bind(item.img, item.title)
}
