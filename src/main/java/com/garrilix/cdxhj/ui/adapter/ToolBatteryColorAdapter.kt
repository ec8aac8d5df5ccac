/*
 * Shows each battery style as a color swatch with its name, plus a selection outline that is
 * visible only for the selected item.
 */
package com.garrilix.cdxhj.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.garrilix.cdxhj.R
import com.garrilix.common.model.walk.BatteryStyleModel

class ToolBatteryColorAdapter :
    BaseQuickAdapter<BatteryStyleModel, BaseViewHolder>(R.layout.tool_item_battery_color) {

    override fun convert(holder: BaseViewHolder, item: BatteryStyleModel) {
        val shapeDrawableBuilder = holder.getView<ShapeView>(R.id.vColor).shapeDrawableBuilder
        // The code adds the '#' prefix, so item.color must be bare hex digits; Color.parseColor
        // throws IllegalArgumentException on any other input.
        shapeDrawableBuilder.setSolidColor(Color.parseColor("#${item.color}"))

        shapeDrawableBuilder.intoBackground()
        holder.setText(R.id.tvTitle, item.colorName)
        holder.setVisible(R.id.shapeView, item.isSelect)
    }
}
