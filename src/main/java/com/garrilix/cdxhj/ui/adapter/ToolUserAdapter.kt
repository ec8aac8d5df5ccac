/*
 * Binds each About entry of a walk user result to a tool_item_user row, putting its text in the
 * title view and loading its img into the icon view through ImageLoader.
 */
package com.garrilix.cdxhj.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.cdxhj.R
import com.garrilix.common.model.walk.ToolWalkUserModel
import unnamed.ImageLoader

class ToolUserAdapter :
    BaseQuickAdapter<ToolWalkUserModel.Result.About, BaseViewHolder>(R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.About) {

        holder.setText(R.id.tvUserTitle, item.text)
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivUserSetting))

    }



}
