/*
 * Binds each wallpaper cell by loading the item's picture into the cell's image view; nothing else
 * of the item is shown.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/** One wallpaper per cell, as high as the picture's proportions make it. */
class WallpaperListAdapter :
    BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_list) {

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivWallpaper))
    }
}
