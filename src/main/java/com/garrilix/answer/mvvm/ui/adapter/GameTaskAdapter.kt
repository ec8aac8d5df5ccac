/*
 * Renders one game task per row from GameTaskBean.Result.TaskItemBean. The reward shows with a
 * leading plus, and the button's label and fill both come from the status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.utils.DensityUtils
import com.hjq.shape.view.ShapeTextView

/** One task per row: title, description, reward, and a button whose word and colour follow the status. */
class GameTaskAdapter :
    BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_desc, item.desc)
            .setText(R.id.tv_red, "+${item.red}元")
        holder.getView<ShapeTextView>(R.id.stv_btn).apply {
            // Status 0 and 1 have their own labels; every other value shares the third.
            text = when (item.status) {
                0 -> "去完成"
                1 -> "领取"
                else -> "已领取"
            }
            // getOrElse keeps the colour in step with the label. Status 0 takes index 0 and 1
            // takes index 1, while 2 or any out-of-range value such as 5 or -1 takes the last
            // colour.
            shapeDrawableBuilder.setRadius(DensityUtils.dp(14).toFloat())
                .setSolidColor(Color.parseColor(STATUS_COLORS.getOrElse(item.status) { STATUS_COLORS[2] }))
                .intoBackground()
        }
    }

    private companion object {
        /**
         * Indexed by status; the last entry doubles as the fallback.
         */
        val STATUS_COLORS = listOf("#FF8A00", "#FF3B30", "#BDBDBD")
    }
}
