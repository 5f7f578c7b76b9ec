/*
 * Declares Room operations on req_di_info: a single-record lookup by package name using LIKE,
 * inserts that replace conflicting rows and return row ids, an update and a delete by entity that
 * return affected counts, and a full listing.
 */
package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

import java.util.List;

@Dao
public interface IReqDIInfoDao {

    @Query("select * from req_di_info where package_name like:pkgName")
    ReqDIInfo getInfoByPkgName(String pkgName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertInfo(ReqDIInfo reqInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertInfoList(List<ReqDIInfo> reqDIInfoList);

    @Update
    int updateInfo(ReqDIInfo reqInfo);

    @Delete
    int deleteInfo(ReqDIInfo reqInfo);

    /**
     * Sorted by refresh_time, ascending.
     */
    @Query("select * from req_di_info order by refresh_time")
    List<ReqDIInfo> queryAll();
}
