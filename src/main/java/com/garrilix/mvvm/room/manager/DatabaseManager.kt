/*
 * Builds the Room database file video.db on first use and hands the same instance to both getters.
 */
package com.garrilix.mvvm.room.manager

import androidx.room.Room
import com.garrilix.common.app.AppConstants
import com.garrilix.mvvm.room.database.VideoDatabase

/** The app's database of videos: the charge-video cache and the video tasks share it. */
object DatabaseManager {
    /**
     * lazy is synchronized by default, so concurrent first calls still build one database.
     */
    private val database by lazy {
        Room.databaseBuilder(AppConstants.appContext, VideoDatabase::class.java, "video.db").build()
    }

    fun getVideoCacheDatabase(): VideoDatabase = database

    fun getVideoTaskDatabase(): VideoDatabase = database
}
