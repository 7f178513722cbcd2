/*
 * Room data-access interface for the download_info table, whose queries key rows by documentId.
 * Rows carry a state column, where 0 marks the undownloaded list and 1 the downloaded list, and a
 * watchTime column that is updated on its own.
 */
package com.lanmerex.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadInfoDao {

    @Query("DELETE FROM download_info WHERE documentId = :documentId")
    void deleteByDocumentId(long documentId);

    /**
     * Plain insert uses Room's default ABORT strategy, so a row whose key already exists throws
     * instead of replacing it.
     */
    @Insert
    public void insert(DownloadInfo downloadInfo);

    @Delete
    public void deleteList(List<DownloadInfo> downloadInfoList);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertOrUpdate(DownloadInfo downloadInfo);

    @Query("SELECT * FROM download_info WHERE documentId = :documentId")
    DownloadInfo queryByDocumentId(long documentId);
    
    @Update
    public void update(DownloadInfo downloadInfo);

    @Query("UPDATE download_info SET watchTime = :watchTime WHERE documentId = :documentId")
    void updateWatchByDocumentId(long documentId, long watchTime);


    /**
     * Overload of the method above: an int argument binds here and sets state, while a long
     * argument binds to the watchTime version.
     */
    @Query("UPDATE download_info SET state = :newState WHERE documentId = :documentId")
    void updateWatchByDocumentId(long documentId,int newState);
    
    @Query("SELECT * FROM download_info WHERE state = 0")
    List<DownloadInfo> getUnDownloadList();
    
    @Query("SELECT * FROM download_info WHERE state = 1")
    List<DownloadInfo> getDownloadedList();

    @Query("SELECT * FROM download_info")
    List<DownloadInfo> getAll();
}
