/*
 * Keeps video list items in a database cache keyed by url, writing a row on each cacheVideo and
 * telling whether a url has a row.
 */
package com.garrilix.cdxhj.utils

import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.room.manager.DatabaseManager
import unnamed.BeanConverter
import unnamed.VideoCacheEntity

object VideoCacheHelper {

    /**
     * The DAOs are fetched when the object is first used, so the databases are opened on the first
     * call.
     */
    private val videoCacheDao = DatabaseManager.getVideoCacheDatabase().videoCacheDao()
    private val videoTaskDao = DatabaseManager.getVideoTaskDatabase().videoTaskDao()

    suspend fun cacheVideo(data: VideoTypeListBean.Result.Data.Data_2) {
        // Both branches build the same entity; only the DAO call differs, by whether findByUrl
        // returned any row.
        if (videoCacheDao.findByUrl(data.url).isEmpty()) {
            val cacheTemp = VideoCacheEntity(data.url, 2, BeanConverter.convert(data))
            videoCacheDao.insert(cacheTemp)
        } else {
            val cacheTemp = VideoCacheEntity(data.url, 2, BeanConverter.convert(data))
            videoCacheDao.update(cacheTemp)
        }
    }

    suspend fun hasVideoCache(data: VideoTypeListBean.Result.Data.Data_2): Boolean {
        return videoCacheDao.findByUrl(data.url).isNotEmpty()
    }
}
