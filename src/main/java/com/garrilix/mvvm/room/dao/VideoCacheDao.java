/*
 * Room access to video_cache: findByUrl returns every row with that url, or an empty list when
 * there is none, and insert and update each take one entity.
 */
package com.garrilix.mvvm.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.VideoCacheEntity;

@Dao
public interface VideoCacheDao {
    @Query("SELECT * FROM video_cache WHERE url = :url")
    List<VideoCacheEntity> findByUrl(String url);

    @Insert
    void insert(VideoCacheEntity entity);

    @Update
    void update(VideoCacheEntity entity);
}
