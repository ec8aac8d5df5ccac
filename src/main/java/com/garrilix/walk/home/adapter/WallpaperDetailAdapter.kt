/*
 * Binds each wallpaper's picture and its download label from isDownload, and hides the download
 * and report buttons while the item is in full screen.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/**
 * One wallpaper per page with its report and download buttons; full screen shows the picture alone.
 */
class WallpaperDetailAdapter :
    BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {

    init {
        // Taps on these three views go to the child click listener the caller sets, not to the
        // item click.
        addChildClickViewIds(R.id.ivWallpaperDetail, R.id.llDownload, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivWallpaperDetail))
        holder.setText(R.id.tvDownload, if (item.isDownload) R.string.wallpaper_downloaded else R.string.wallpaper_download)
        holder.setGone(R.id.llDownload, item.isShowAllScreen)
        holder.setGone(R.id.ivReport, item.isShowAllScreen)
    }
}
