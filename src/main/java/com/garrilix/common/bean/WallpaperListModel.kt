/*
 * Shapes the wallpaper list answer, with a default for every value.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** The server's answer with a page of wallpapers and how many there are in all. */
class WallpaperListModel(val code: Int = 0, val msg: String? = null, val result: Result? = null) {
    class Result(val list: List<MyList>? = null, val total: Int = 0) {
        /** One wallpaper; isDownload and isShowAllScreen are the app's own marks. */
        class MyList(val id: String = "", val img: String = "") : Serializable {
            /**
             * Kept out of the constructor and mutable, so the list can flip it in place;
             * Serializable lets a wallpaper travel in an Intent.
             */
            var isDownload: Boolean = false
            var isShowAllScreen: Boolean = false
        }
    }
}
