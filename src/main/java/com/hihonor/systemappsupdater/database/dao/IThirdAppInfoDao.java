package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;

import java.util.List;

/**
 * Lookups use LIKE, so % and _ in pkgName act as wildcards and ASCII case is ignored, and
 * versionCode is compared as text. When several rows match, only one is returned. Insert with
 * REPLACE overwrites a row with the same key instead of failing.
 */
@Dao
public interface IThirdAppInfoDao {
    /**
     * 插入 Item
     *
     * @param appInfo Item
     * @return long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAppInfo(ThirdAppInfo appInfo);

    /**
     * 插入集合 Item
     *
     * @param appInfoList appInfoList
     * @return long[]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAppInfoList(List<ThirdAppInfo> appInfoList);

    /**
     * 删除 Item
     *
     * @param appInfo Item
     * @return int
     */
    @Delete
    int deleteAppInfo(ThirdAppInfo appInfo);

    /**
     * 更新 Item
     *
     * @param appInfo Item
     * @return int
     */
    @Update
    int updateAppInfo(ThirdAppInfo appInfo);

    /**
     * 查询所有 Item
     *
     * @return List<ThirdAppInfo>
     */
    @Query("select * from third_app_info")
    List<ThirdAppInfo> getAllAppInfos();

    /**
     * 根据 包名 查询 Item
     *
     * @param pkgName 包名
     * @return ThirdAppInfo
     */
    @Query("select * from third_app_info where pkg_name like:pkgName")
    ThirdAppInfo getAppDataByPkgName(String pkgName);

    /**
     * 根据 包名 与 版本号 查询 Item
     *
     * @param pkgName     包名
     * @param versionCode 版本号
     * @return ThirdAppInfo
     */
    @Query("select * from third_app_info where pkg_name like:pkgName "
            + "and version_code like:versionCode")
    ThirdAppInfo getAppDataByPkgNameAndVerCode(String pkgName, String versionCode);
}
