package com.lanmerex.recent.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RecentDialogInfoDao {

    @Query("SELECT * FROM recent_dialog")
    List<RecentDialogInfo> getAll();

    @Query("DELETE FROM recent_dialog")
    void deleteAllData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateAllData(List<RecentDialogInfo> list);

    /** Inserts or replaces the dialog's row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void update(RecentDialogInfo info);

    @Query("DELETE FROM recent_dialog WHERE id = :id")
    void deleteDataById(long id);
}
