package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.systemappsupdater.database.entity.CallSupportApp;

import java.util.List;

/**
 * Room DAO for call_support_app, keyed by caller_package. Inserts replace any row with the same
 * key. getInfoByPkgName matches with LIKE, so '%' and '_' act as wildcards and ASCII case is
 * ignored. clearInfo removes every row and returns how many it deleted.
 */
@Dao
public interface ICallSupportAppDao {

    /**
     * insertInfo
     *
     * @param info Class CallSupportApp
     * @return long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertInfo(CallSupportApp info);

    /**
     * insertInfoList
     *
     * @param info List<Class < CallSupportApp>>
     * @return long[]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertInfoList(List<CallSupportApp> info);

    /**
     * updateInfo
     *
     * @param info Class CallSupportApp
     * @return int
     */
    @Update
    int updateInfo(CallSupportApp info);

    /**
     * deleteInfo
     *
     * @param info Class CallSupportApp
     * @return int
     */
    @Delete
    int deleteInfo(CallSupportApp info);

    /**
     * queryAll
     *
     * @return List Class < CallSupportApp>
     */
    @Query("select * from call_support_app")
    List<CallSupportApp> queryAll();

    /**
     * getInfoByPkgName
     *
     * @param pkgName String
     * @return CallSupportApp
     */
    @Query("select * from call_support_app where caller_package like:pkgName")
    CallSupportApp getInfoByPkgName(String pkgName);

    /**
     * clearInfo
     *
     * @return int
     */
    @Query("delete from call_support_app")
    int clearInfo();
}
