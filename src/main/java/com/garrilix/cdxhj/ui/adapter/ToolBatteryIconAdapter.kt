/*
 * Shows each battery style's picture through ImageLoader and marks the selected item by showing
 * the shapeView overlay.
 */
package com.garrilix.cdxhj.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.cdxhj.R
import com.garrilix.common.model.walk.BatteryStyleModel
import unnamed.ImageLoader

class ToolBatteryIconAdapter :
    BaseQuickAdapter<BatteryStyleModel, BaseViewHolder>(R.layout.tool_item_battery_icon) {

    override fun convert(holder: BaseViewHolder, item: BatteryStyleModel) {
        ImageLoader.loadImage(
            context,
            item.picRes,
            holder.getView<ImageView>(R.id.ivPic)
        )
        // setVisible(false) makes the view INVISIBLE rather than GONE, so it keeps its layout
        // space and rows do not change size when the selection changes.
        holder.setVisible(R.id.shapeView, item.isSelect)
    }
}
