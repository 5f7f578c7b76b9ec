/*
 * Declares Room operations on patch_record. Insert replaces any row with a conflicting key, both
 * deletes remove rows by pkg_name and return the count removed, and getByPkgNames returns records
 * whose pkg_name is in the list.
 */
package com.hihonor.systemappsupdater.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hihonor.systemappsupdater.database.entity.PatchRecord;

import java.util.List;

@Dao
public interface IPatchRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PatchRecord patchRecord);

    @Delete
    int delete(PatchRecord record);

    @Query("DELETE FROM patch_record WHERE pkg_name=:pkgName")
    int delete(String pkgName);

    @Query("SELECT * FROM patch_record WHERE pkg_name IN(:pkgNames)")
    List<PatchRecord> getByPkgNames(List<String> pkgNames);
}
