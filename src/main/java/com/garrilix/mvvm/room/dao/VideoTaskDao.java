package com.garrilix.mvvm.room.dao;

import androidx.room.Dao;

/** The video tasks' access; the app asks nothing of it yet. */
@Dao
public interface VideoTaskDao {
}
