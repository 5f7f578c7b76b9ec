package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.util.List;

/**
 * Room DAO for download_info. Inserts replace a conflicting row. findByAppId takes a package name
 * and matches it with LIKE, so wildcards apply. filterQuery returns every row whose status differs
 * from the argument, in ascending status order.
 */
@Dao
public interface IDownloadInfoDao {

    /**
     * insert
     *
     * @param info Class DownloadInfo
     * @return long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DownloadInfo info);

    /**
     * insert
     *
     * @param info List Class DownloadInfo
     * @return long[]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<DownloadInfo> info);

    /**
     * update
     *
     * @param info Class DownloadInfo
     * @return int
     */
    @Update
    int update(DownloadInfo info);

    /**
     * findByAppId
     *
     * @param pkgName String
     * @return DownloadInfo
     */
    @Query("select * from download_info where package_name like :pkgName")
    DownloadInfo findByAppId(String pkgName);

    /**
     * filterQuery
     *
     * @param status int
     * @return List<Class<DownloadInfo>>
     */
    @Query("select * from download_info where status != :status order by status ")
    List<DownloadInfo> filterQuery(int status);

    /**
     * delete
     *
     * @param info Class DownloadInfo
     * @return int
     */
    @Delete
    int delete(DownloadInfo info);
}
