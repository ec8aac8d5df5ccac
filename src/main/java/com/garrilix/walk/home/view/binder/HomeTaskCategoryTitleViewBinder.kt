/*
 * Shows each HomeTaskCategoryTitle as a bold TextView built in code, and the holder keeps that
 * TextView so binding only sets its text.
 */
package com.garrilix.walk.home.view.binder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.utils.DensityUtils
import me.drakeet.multitype.ItemViewBinder

/** A block's title. */
class HomeTaskCategoryTitleViewBinder : ItemViewBinder<HomeTaskCategoryTitle, HomeTaskCategoryTitleViewBinder.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(TextView(parent.context).apply {
        /**
         * The padding is 12 dp on the left, 12 dp above, 6 dp below and none on the right, all
         * converted through DensityUtils.dp.
         */
        setPadding(DensityUtils.dp(12), DensityUtils.dp(12), 0, DensityUtils.dp(6))
        /**
         * A TextView's textSize setter takes sp, so this is 17 sp.
         */
        textSize = 17f
        /**
         * This keeps the current font family and only adds the bold style.
         */
        setTypeface(typeface, Typeface.BOLD)
    })

    override fun onBindViewHolder(holder: Holder, item: HomeTaskCategoryTitle) {
        holder.text.text = item.title
    }
}
