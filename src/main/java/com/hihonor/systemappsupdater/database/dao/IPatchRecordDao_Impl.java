/*
 * Carries out the patch_record operations against a Room database with three reusable statements
 * built in the constructor: an INSERT OR REPLACE for whole records, a DELETE keyed on the entity's
 * pkg_name, and a shared DELETE that takes a bare package name. Each write opens and commits its
 * own transaction and rolls back if the statement throws. The lookup builds its IN clause at call
 * time, with one placeholder per requested name, and maps the nine columns onto new PatchRecord
 * objects.
 */
package com.hihonor.systemappsupdater.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.systemappsupdater.database.entity.PatchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IPatchRecordDao_Impl implements IPatchRecordDao {

	private final RoomDatabase __db;
	private final EntityInsertionAdapter<PatchRecord> __insertionAdapterOfPatchRecord;
	private final EntityDeletionOrUpdateAdapter<PatchRecord> __deletionAdapterOfPatchRecord;
	/**
	 * One compiled DELETE, reused across calls to delete(String); every acquire must be paired
	 * with a release.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public IPatchRecordDao_Impl(RoomDatabase database) {
		this.__db = database;
		this.__insertionAdapterOfPatchRecord = new EntityInsertionAdapter<PatchRecord>(database) {
			public String createQuery() {
				// Version codes and signatures are stored as text, code as an int and time as a
				// long; bind indices 1 to 9 follow this column order.
				return "INSERT OR REPLACE INTO `patch_record` (`pkg_name`,`source_version_code`,`target_version_code`,`signature`,`source_signature`,`target_signature`,`code`,`msg`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
			}
			public void bind(SupportSQLiteStatement statement,PatchRecord value) {
				String pkgName = value.getPkgName();
				if (pkgName == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1,pkgName);
				}
				String sourceVersionCode = value.getSourceVersionCode();
				if (sourceVersionCode == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2,sourceVersionCode);
				}
				String targetVersionCode = value.getTargetVersionCode();
				if (targetVersionCode == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3,targetVersionCode);
				}
				String signature = value.getSignature();
				if (signature == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4,signature);
				}
				String sourceSignature = value.getSourceSignature();
				if (sourceSignature == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5,sourceSignature);
				}
				String targetSignature = value.getTargetSignature();
				if (targetSignature == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6,targetSignature);
				}
				statement.bindLong(7,(long) value.getCode());
				String msg = value.getMsg();
				if (msg == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8,msg);
				}
				statement.bindLong(9,value.getTime());
			}
		};
		this.__deletionAdapterOfPatchRecord = new EntityDeletionOrUpdateAdapter<PatchRecord>(database) {
			public String createQuery() {
				// Matches on pkg_name only; a record with a null name binds NULL and deletes
				// nothing.
				return "DELETE FROM `patch_record` WHERE `pkg_name` = ?";
			}
			public void bind(SupportSQLiteStatement statement,PatchRecord value) {
				String pkgName = value.getPkgName();
				if (pkgName == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1,pkgName);
				}
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
			public String createQuery() {
				return "DELETE FROM patch_record WHERE pkg_name=?";
			}
		};
	}

	@Override
	public int delete(PatchRecord patchRecord) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // Returns how many rows were deleted.
            int result = this.__deletionAdapterOfPatchRecord.handle(patchRecord);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
	}

	@Override
	public void insert(PatchRecord patchRecord) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // Uses insert rather than insertAndReturnId, so the new row id is never reported to
            // callers.
            this.__insertionAdapterOfPatchRecord.insert(patchRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
	}

	@Override
	public int delete(String pkgName) {
		this.__db.assertNotSuspendingTransaction();
		// Takes the shared statement and binds it before the transaction opens; the finally block
		// returns it after endTransaction so the next caller can reuse it.
		SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
		if (pkgName == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1,pkgName);
		}
		this.__db.beginTransaction();

        try {
            // Returns the number of rows removed, which is 0 when no pkg_name matched or pkgName
            // was null.
            int result = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
	}

	@Override
	public List<PatchRecord> getByPkgNames(List<String> pkgNames) {
		StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * FROM patch_record WHERE pkg_name IN(");
        // pkgNames must be non-null because size() is called on it; its size sets both the
        // placeholder count and the query's argument count.
        int size = pkgNames.size();
        // For three names this yields IN(?,?,?), bound below at indices 1, 2 and 3 in list order.
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
        int i = 1;
        for (String pkgName : pkgNames) {
            if (pkgName == null) {
                // A null entry binds NULL, which never equals any pkg_name, so it adds no rows;
                // duplicate names do not duplicate results because IN only tests membership.
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, pkgName);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "pkg_name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "source_version_code");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "target_version_code");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "source_signature");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "target_signature");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "code");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "msg");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "time");
            ArrayList arrayList = new ArrayList(query.getCount());
            // Rows come back in SQLite's order, not the order of pkgNames, and a name with no
            // record produces no element.
            while (query.moveToNext()) {
                PatchRecord patchRecord = new PatchRecord();
                patchRecord.setPkgName(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                patchRecord.setSourceVersionCode(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                patchRecord.setTargetVersionCode(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                patchRecord.setSignature(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                patchRecord.setSourceSignature(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                patchRecord.setTargetSignature(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                patchRecord.setCode(query.getInt(columnIndexOrThrow7));
                patchRecord.setMsg(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                patchRecord.setTime(query.getLong(columnIndexOrThrow9));
                arrayList.add(patchRecord);
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are released even when mapping throws.
            query.close();
            acquire.release();
        }
	}

	/**
	 * Empty because every patch_record column maps to a string or a number without a converter.
	 */
	public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
