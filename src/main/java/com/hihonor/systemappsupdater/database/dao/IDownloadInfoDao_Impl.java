/*
 * Stores DownloadInfo rows in the download_info table through a Room database. One insert, one
 * delete and one update statement are built once in the constructor and reused. The two reads
 * compile a pooled query on each call. Each write runs in its own transaction and returns a row id
 * or an affected-row count. Each read maps all fourteen columns onto a new DownloadInfo, turning
 * SQL NULL into Java null for the text columns and 1/0 into the auto-pause flag.
 */
package com.hihonor.systemappsupdater.database.dao;

import org.jetbrains.annotations.Nullable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IDownloadInfoDao_Impl implements IDownloadInfoDao {

	/**
	 * Database shared by every statement here; each public DAO method first checks that no
	 * suspending transaction is open before it touches SQLite.
	 */
	private final RoomDatabase __db;
	private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;
	private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;
	private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

	public IDownloadInfoDao_Impl(RoomDatabase database) {
		this.__db = database;
		// Column order in the INSERT must match bind indices 1 to 14 below; a row that conflicts
		// on a unique constraint is replaced rather than rejected.
		this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(database) {
			public String createQuery() {
				return "INSERT OR REPLACE INTO `download_info` (`package_name`,`version_code`,`status`,`progress`,`current_size`,`total_size`,`url`,`apk_name`,`dest_file_path`,`is_auto_pause`,`origin_apk_size`,`task_id`,`download_type`,`signature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			// Nullable strings go through bindNull because bindString does not accept null;
			// numeric fields are widened to long, and the auto-pause flag is stored as 1 or 0.
			public void bind(SupportSQLiteStatement statement,DownloadInfo value) {
				String packageName = value.getPackageName();
				if (packageName == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1,packageName);
				}
				statement.bindLong(2,value.getVersionCode());
				statement.bindLong(3,(long) value.getStatus());
				statement.bindLong(4,(long) value.getProgress());
				statement.bindLong(5,value.getCurrentSize());
				statement.bindLong(6,value.getTotalSize());
				String url = value.getUrl();
				if (url == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7,url);
				}
				String apkName = value.getApkName();
				if (apkName == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8,apkName);
				}
				String destFilePath = value.getDestFilePath();
				if (destFilePath == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9,destFilePath);
				}
				statement.bindLong(10,value.isAutoPause() ? 1 : 0);
				statement.bindLong(11,value.getOriginApkSize());
				statement.bindLong(12,(long) value.getTaskId());
				statement.bindLong(13,(long) value.getDownloadType());
				String signature = value.getSignature();
				if (signature == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14,signature);
				}
			}
		};
		// Removes rows whose package_name equals the entity's; a null name binds NULL, which
		// equals nothing in SQL, so the delete then affects zero rows.
		this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
			public String createQuery() {
				return "DELETE FROM `download_info` WHERE `package_name` = ?";
			}
			public void bind(SupportSQLiteStatement statement,DownloadInfo value) {
				String packageName = value.getPackageName();
				if (packageName == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1,packageName);
				}
			}
		};
		// With UPDATE OR ABORT, a constraint violation aborts the statement with an exception
		// instead of replacing another row.
		this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
			public String createQuery() {
				return "UPDATE OR ABORT `download_info` SET `package_name` = ?,`version_code` = ?,`status` = ?,`progress` = ?,`current_size` = ?,`total_size` = ?,`url` = ?,`apk_name` = ?,`dest_file_path` = ?,`is_auto_pause` = ?,`origin_apk_size` = ?,`task_id` = ?,`download_type` = ?,`signature` = ? WHERE `package_name` = ?";
			}
			public void bind(SupportSQLiteStatement statement,DownloadInfo value) {
				String packageName = value.getPackageName();
				if (packageName == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1,packageName);
				}
				statement.bindLong(2,value.getVersionCode());
				statement.bindLong(3,(long) value.getStatus());
				statement.bindLong(4,(long) value.getProgress());
				statement.bindLong(5,value.getCurrentSize());
				statement.bindLong(6,value.getTotalSize());
				String url = value.getUrl();
				if (url == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7,url);
				}
				String apkName = value.getApkName();
				if (apkName == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8,apkName);
				}
				String destFilePath = value.getDestFilePath();
				if (destFilePath == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9,destFilePath);
				}
				statement.bindLong(10,value.isAutoPause() ? 1 : 0);
				statement.bindLong(11,value.getOriginApkSize());
				statement.bindLong(12,(long) value.getTaskId());
				statement.bindLong(13,(long) value.getDownloadType());
				String signature = value.getSignature();
				if (signature == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14,signature);
				}
				// The WHERE key comes from the same getter as the SET value at index 1, so update
				// rewrites the row that already has this package_name and cannot move it to a
				// different name.
				String keyPackageName = value.getPackageName();
				if (keyPackageName == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15,keyPackageName);
				}
			}
		};
	}

	@Override
	public long insert(DownloadInfo downloadInfo) {
		// Throws if a coroutine-suspending transaction is active on this thread, before any
		// blocking transaction is opened.
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // Returns the SQLite row id of the row that was inserted or that replaced an existing
            // one.
            long result = this.__insertionAdapterOfDownloadInfo.insertAndReturnId(downloadInfo);
            // Marks the transaction for commit; if the insert throws, this line is skipped and
            // endTransaction in finally rolls the change back.
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
	}

	@Override
	public long[] insert(List<DownloadInfo> downloadInfos) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // All rows go in under one transaction, so a failure partway through rolls back the
            // whole list; the array holds one row id per entity, in list order.
            long[] ids = this.__insertionAdapterOfDownloadInfo.insertAndReturnIdsArray(downloadInfos);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
           this.__db.endTransaction();
        }
	}

	@Override
	public int delete(DownloadInfo downloadInfo) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // handle returns the number of rows deleted, which is 0 when no package_name matched.
            int result = this.__deletionAdapterOfDownloadInfo.handle(downloadInfo);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
	}

	@Override
	public int update(DownloadInfo downloadInfo) {
		this.__db.assertNotSuspendingTransaction();
		this.__db.beginTransaction();

        try {
            // Returns the number of rows updated; 0 means no row had this package_name, and
            // nothing is inserted in that case.
            int result = this.__updateAdapterOfDownloadInfo.handle(downloadInfo);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
	}

	@Override
	public List<DownloadInfo> filterQuery(int status) {
		 // Selects every row whose status differs from the argument, sorted by status ascending;
		 // for stored statuses 0, 2 and 1 and an argument of 2, the result holds the row with 0
		 // and then the row with 1.
		 RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from download_info where status != ? order by status ", 1);
        acquire.bindLong(1, (long) status);
        this.__db.assertNotSuspendingTransaction();
        // Reads outside a transaction with no cancellation signal; the cursor this returns must be
        // closed in finally.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are resolved once before the loop; if a column is missing, this
            // throws instead of reading from the wrong index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "version_code");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "progress");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "current_size");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "total_size");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "apk_name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "dest_file_path");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_auto_pause");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "origin_apk_size");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "task_id");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "download_type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "signature");
            // Sized from the row count so the list does not grow while rows are appended; an empty
            // result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DownloadInfo downloadInfo = new DownloadInfo();
                String string = null;
                downloadInfo.setPackageName(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                downloadInfo.setVersionCode(query.getLong(columnIndexOrThrow2));
                downloadInfo.setStatus(query.getInt(columnIndexOrThrow3));
                downloadInfo.setProgress(query.getInt(columnIndexOrThrow4));
                downloadInfo.setCurrentSize(query.getLong(columnIndexOrThrow5));
                downloadInfo.setTotalSize(query.getLong(columnIndexOrThrow6));
                downloadInfo.setUrl(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                downloadInfo.setApkName(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                downloadInfo.setDestFilePath(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                // Any nonzero stored value reads back as true, which matches the 1 or 0 written by
                // the adapters.
                downloadInfo.setAutoPause(query.getInt(columnIndexOrThrow10) != 0);
                downloadInfo.setOriginApkSize(query.getLong(columnIndexOrThrow11));
                downloadInfo.setTaskId(query.getInt(columnIndexOrThrow12));
                downloadInfo.setDownloadType(query.getInt(columnIndexOrThrow13));
                if (!query.isNull(columnIndexOrThrow14)) {
                    string = query.getString(columnIndexOrThrow14);
                }
                downloadInfo.setSignature(string);
                arrayList.add(downloadInfo);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the pooled query both happen even if mapping
            // throws; acquire must not be used after release.
            query.close();
            acquire.release();
        }
	}

	@Override
	public DownloadInfo findByAppId(String appId) {
		// LIKE treats % and _ in appId as wildcards and, in SQLite, ignores ASCII case by default;
		// a null appId makes the comparison NULL, so no row matches.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from download_info where package_name like ?", 1);
		if (appId == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1,appId);
		}
		this.__db.assertNotSuspendingTransaction();
		DownloadInfo downloadInfo = null;
		Cursor query = DBUtil.query(this.__db,acquire,false,null);
		try {
			int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query,"package_name");
			int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query,"version_code");
			int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query,"status");
			int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query,"progress");
			int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query,"current_size");
			int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query,"total_size");
			int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query,"url");
			int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query,"apk_name");
			int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query,"dest_file_path");
			int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query,"is_auto_pause");
			int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query,"origin_apk_size");
			int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query,"task_id");
			int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query,"download_type");
			int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query,"signature");
			// Only the first matching row is mapped; with no match the method returns null.
			if (query.moveToFirst()) {
				DownloadInfo found = new DownloadInfo();
				found.setPackageName(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
				found.setVersionCode(query.getLong(columnIndexOrThrow2));
				found.setStatus(query.getInt(columnIndexOrThrow3));
				found.setProgress(query.getInt(columnIndexOrThrow4));
				found.setCurrentSize(query.getLong(columnIndexOrThrow5));
				found.setTotalSize(query.getLong(columnIndexOrThrow6));
				found.setUrl(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
				found.setApkName(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
				found.setDestFilePath(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
				found.setAutoPause(query.getInt(columnIndexOrThrow10) != 0);
				found.setOriginApkSize(query.getLong(columnIndexOrThrow11));
				found.setTaskId(query.getInt(columnIndexOrThrow12));
				found.setDownloadType(query.getInt(columnIndexOrThrow13));
				found.setSignature(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
				downloadInfo = found;
			}
			return downloadInfo;
		} finally {
			query.close();
			acquire.release();
		}
	}

	/**
	 * No type converters are needed because every column maps directly to a string, a number or a
	 * boolean.
	 */
	public  static List<Class<?>> getRequiredConverters() {
        return  Collections.emptyList();
    }
}
