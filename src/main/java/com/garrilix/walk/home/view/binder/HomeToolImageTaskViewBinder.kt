/*
 * Shows the HomeToolImageTask picture without a title and passes every tap to the callback given
 * at construction.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder
import unnamed.ActionCallback

/** The tools picture; a tap goes to the given callback. */
class HomeToolImageTaskViewBinder(private val onClick: ActionCallback<Unit>) :
    ItemViewBinder<HomeToolImageTask, ImageHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ImageHolder(inflater.inflate(R.layout.home_item_image, parent, false)).apply {
            // The listener is set once per holder because the callback does not depend on the
            // bound item.
            itemView.setOnClickListener { onClick() }
        }

    /**
     * Only the picture is bound; the title argument is null.
     */
    override fun onBindViewHolder(holder: ImageHolder, item: HomeToolImageTask) = holder.bind(item.img, null)
}
