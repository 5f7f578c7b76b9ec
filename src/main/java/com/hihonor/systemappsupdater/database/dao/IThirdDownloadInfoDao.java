/*
 * Declares Room operations on the third_download_info table. Single and batch inserts replace rows
 * on conflict, and delete and update work from an entity. The three queries cover reading every
 * row, reading rows filtered by status, and finding one row by package name.
 */
package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.List;

/**
 * filterQuery leaves out rows whose status equals the argument and sorts the rest by ascending
 * status. findByAppId uses LIKE, so % and _ act as wildcards.
 */
@Dao
public interface IThirdDownloadInfoDao {

    /** 插入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ThirdDownloadInfo info);

    /** 删除 */
    @Delete
    int delete(ThirdDownloadInfo info);

    /** 更新 */
    @Update
    int update(ThirdDownloadInfo info);

    /** 批量插入 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(List<ThirdDownloadInfo> infos);

    /**
     * 通用查询
     *
     * @return 返回结果集
     */
    @Query("select * from third_download_info")
    List<ThirdDownloadInfo> queryAll();

    /**
     * 通用查询
     *
     * @param status 查询条件
     * @return 数据库查询数据
     */
    @Query("select * from third_download_info where status != :status order by status ")
    List<ThirdDownloadInfo> filterQuery(int status);

    /**
     * 通过应用id查询
     *
     * @param pkgName 应用包名
     * @return 数据库查询数据
     */
    @Query("select * from third_download_info where package_name like :pkgName")
    ThirdDownloadInfo findByAppId(String pkgName);
}
