package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.AppInfo;

import java.util.List;

/**
 * Room DAO for the app_info table. Both inserts use REPLACE, so a row with a conflicting key is
 * deleted and then inserted again. The lookups match with LIKE, so '%' and '_' in an argument act
 * as wildcards. A single-row lookup returns null when nothing matches, or the first row when
 * several do.
 */
@Dao
public interface IAppInfoDao {

    /**
     * insertAppInfo
     *
     * @param info Class AppInfo
     * @return long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAppInfo(AppInfo info);

    /**
     * insertAppInfoList
     *
     * @param info List Class AppInfo
     * @return long[]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAppInfoList(List<AppInfo> info);


    /**
     * updateAppInfo
     *
     * @param info Class AppInfo
     * @return int
     */
    @Update
    int updateAppInfo(AppInfo info);

    /**
     * deleteAppInfo
     *
     * @param info Class AppInfo
     * @return int
     */
    @Delete
    int deleteAppInfo(AppInfo info);

    /**
     * getAllAppInfos
     *
     * @return List<Class < AppInfo>>
     */
    @Query("select * from app_info order by update_time desc")
    List<AppInfo> getAllAppInfos();

    /**
     *
     * @param pkgName String
     * @return AppInfo
     */
    @Query("select * from app_info where pkg_name like:pkgName")
    AppInfo getAppDataByPkgName(String pkgName);

    /**
     *
     * @param pkgName String
     * @param versionCode String
     * @return AppInfo
     */
    @Query("select * from app_info where pkg_name like:pkgName and version_code like:versionCode")
    AppInfo getAppDataByPkgNameAndVerCode(String pkgName, String  versionCode);
}
