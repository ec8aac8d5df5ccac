/*
 * A Room database at schema version 1 with VideoCacheEntity as its only table, serving both DAOs;
 * exportSchema false writes no schema file.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.garrilix.mvvm.room.dao.VideoCacheDao;
import com.garrilix.mvvm.room.dao.VideoTaskDao;

import unnamed.VideoCacheEntity;

@Database(entities = {VideoCacheEntity.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends RoomDatabase {
    public abstract VideoCacheDao videoCacheDao();

    public abstract VideoTaskDao videoTaskDao();
}
