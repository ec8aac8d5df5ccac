/*
 * Draws each HomeMeDivider as a plain strip across the full width, 8 dp tall, in the home_divider
 * colour, built in code without a layout file.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A gap between the list's blocks. */
class HomeMeDividerViewBinder : ItemViewBinder<HomeMeDivider, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context).apply {
            // RecyclerView.LayoutParams are used because the view goes straight into the
            // RecyclerView. The height is always 8 dp, whatever the item holds.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(8))
            setBackgroundResource(R.color.home_divider)
        }) {}

    /**
     * There is nothing to bind because every divider looks the same, so a recycled holder needs no
     * update.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HomeMeDivider) = Unit
}
