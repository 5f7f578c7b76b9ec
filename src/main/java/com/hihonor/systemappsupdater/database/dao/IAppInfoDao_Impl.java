/*
 * Stores and reads AppInfo rows in the app_info table through a RoomDatabase. The constructor
 * builds three statement adapters: insert-or-replace, delete by pkg_name, and update by pkg_name.
 * Their bind methods copy the entity's twenty fields into positional parameters, and a shared
 * DBConverters instance turns the install and patch info objects into strings. Each of the four
 * write methods wraps a single adapter call in its own transaction. The three read methods run a
 * pooled query outside any explicit transaction and map each cursor row back into a new AppInfo,
 * using the same converters to rebuild the two stored objects.
 */
package com.hihonor.systemappsupdater.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.systemappsupdater.database.db.DBConverters;
import com.hihonor.systemappsupdater.database.entity.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IAppInfoDao_Impl.java
 *
 * 功能:数据库会话接口的Impl类，由Room自动生成
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IAppInfoDao_Impl implements IAppInfoDao {
    // The database that every statement and query here runs against. The three adapters are built
    // over it in the constructor, and each DAO method opens its transaction or cursor on it.
    private final RoomDatabase __db;

    // Shared by insertAppInfo and insertAppInfoList. Because its SQL uses INSERT OR REPLACE, a
    // uniqueness conflict deletes the conflicting row and writes the new one instead of throwing,
    // so repeating an insert overwrites the stored row.
    private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

    // Converts installInfo and patchInfo between their object forms and the text kept in
    // install_info_json and patch_info_json. One instance serves the insert and update bind
    // methods and all three readers. Its field initializer runs before the constructor body, so it
    // already exists when any adapter's bind is called.
    private final DBConverters __dBConverters = new DBConverters();

    // Deletes by pkg_name alone, so only the key of the AppInfo passed to deleteAppInfo matters
    // and its other fields are ignored.
    private final EntityDeletionOrUpdateAdapter<AppInfo> __deletionAdapterOfAppInfo;

    // Rewrites every column of the row whose pkg_name equals the entity's pkg_name. Only
    // updateAppInfo uses it.
    private final EntityDeletionOrUpdateAdapter<AppInfo> __updateAdapterOfAppInfo;

    // Only stores the database and builds the three adapters; no SQL runs here. Each adapter turns
    // its createQuery string into a statement later, when a DAO method first uses it.
    public IAppInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter pairs a fixed SQL string from createQuery with a bind method that fills the
        // parameters from one AppInfo. The two must agree on parameter positions.
        this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // This column order fixes the positions used in bind below. For example, pkg_name
                // is 1, apk_size is 5, update_time is 13, install_info_json is 17, download_type
                // is 18 and sha256 is 20. Adding, removing or reordering a column therefore needs
                // the same change in bind, in the update adapter's SET list and in all three
                // readers.
                return "INSERT OR REPLACE INTO `app_info` (`pkg_name`,`app_name`,`version_code`,`version_name`,`apk_size`,`apk_name`,`icon_name`,`icon_addr`,`apk_addr`,`forced`,`signature`,`need_update`,`update_time`,`desc`,`ignore_ver_code`,`content_type`,`install_info_json`,`download_type`,`patch_info_json`,`sha256`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each String field is bound as SQL NULL when it is null and as text otherwise,
            // because bindString must not be given null. For example, an AppInfo with appName
            // "Mail" and desc null binds "Mail" at position 2 and NULL at position 14.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                // versionCode is a String and is stored as text. This is why
                // getAppDataByPkgNameAndVerCode compares it as text rather than as a number.
                if (value.getVersionCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersionCode());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVersionName());
                }
                // apkSize has no null branch and is bound directly as an integer, so a size of 0
                // is stored as 0, not NULL.
                stmt.bindLong(5, value.getApkSize());
                if (value.getApkName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getApkName());
                }
                if (value.getIconName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIconName());
                }
                if (value.getIconAddr() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIconAddr());
                }
                if (value.getApkAddr() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApkAddr());
                }
                // forced and needUpdate are kept as strings in the table too, with a null value
                // stored as NULL like the other text columns.
                if (value.getForced() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getForced());
                }
                if (value.getSignature() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSignature());
                }
                if (value.getNeedUpdate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNeedUpdate());
                }
                // update_time is also bound as a plain integer. getAllAppInfos sorts on this
                // column with the largest value first.
                stmt.bindLong(13, value.getUpdateTime());
                if (value.getDesc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDesc());
                }
                if (value.getIgnoreVerCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIgnoreVerCode());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getContentType());
                }
                // The converter first turns the install info into a string, and the null check is
                // made on that string. So whenever appInstallInfoToString returns null,
                // install_info_json gets NULL.
                String _tmp;
                _tmp = __dBConverters.appInstallInfoToString(value.getInstallInfo());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                // download_type is bound through bindLong, which widens the value. The readers
                // take it back with getInt and pass it to setDownloadType.
                stmt.bindLong(18, value.getDownloadType());
                String _tmp_1;
                // Same conversion for the patch info, whose string goes to position 19, the
                // patch_info_json column.
                _tmp_1 = __dBConverters.appPatchInfoToString(value.getPatchInfo());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                // sha256 is the last column, at position 20. It is stored exactly as the entity
                // holds it, or as NULL.
                if (value.getSha256() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSha256());
                }
            }
        };
        this.__deletionAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // Matches with '=' rather than LIKE, so pattern characters in the key have no
                // special meaning here and only an equal stored value is deleted.
                return "DELETE FROM `app_info` WHERE `pkg_name` = ?";
            }

            // Binds only parameter 1. A null pkg_name binds NULL, and since '= NULL' is never true
            // in SQL, nothing is deleted and deleteAppInfo returns 0.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
            }
        };
        this.__updateAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation stop this statement and throw. In
                // updateAppInfo that skips setTransactionSuccessful, so the transaction rolls
                // back. Parameters 1 to 20 follow the insert statement's column order, and
                // parameter 21 is the WHERE key.
                return "UPDATE OR ABORT `app_info` SET `pkg_name` = ?,`app_name` = ?,`version_code` = ?,`version_name` = ?,`apk_size` = ?,`apk_name` = ?,`icon_name` = ?,`icon_addr` = ?,`apk_addr` = ?,`forced` = ?,`signature` = ?,`need_update` = ?,`update_time` = ?,`desc` = ?,`ignore_ver_code` = ?,`content_type` = ?,`install_info_json` = ?,`download_type` = ?,`patch_info_json` = ?,`sha256` = ? WHERE `pkg_name` = ?";
            }

            // The first twenty bindings match the insert adapter position for position, including
            // the converter calls for the two object fields. Only the trailing WHERE binding is
            // extra.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppName());
                }
                if (value.getVersionCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVersionCode());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVersionName());
                }
                stmt.bindLong(5, value.getApkSize());
                if (value.getApkName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getApkName());
                }
                if (value.getIconName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIconName());
                }
                if (value.getIconAddr() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIconAddr());
                }
                if (value.getApkAddr() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApkAddr());
                }
                if (value.getForced() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getForced());
                }
                if (value.getSignature() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSignature());
                }
                if (value.getNeedUpdate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNeedUpdate());
                }
                stmt.bindLong(13, value.getUpdateTime());
                if (value.getDesc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDesc());
                }
                if (value.getIgnoreVerCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIgnoreVerCode());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getContentType());
                }
                String _tmp;
                _tmp = __dBConverters.appInstallInfoToString(value.getInstallInfo());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                stmt.bindLong(18, value.getDownloadType());
                String _tmp_1;
                _tmp_1 = __dBConverters.appPatchInfoToString(value.getPatchInfo());
                if (_tmp_1 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_1);
                }
                if (value.getSha256() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSha256());
                }
                // Position 21 feeds the WHERE clause with the same value bound at position 1. So
                // the key column is rewritten with itself, and this adapter can never move a row
                // to a different pkg_name.
                if (value.getPkgName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPkgName());
                }
            }
        };
    }

    // Runs the single insert in its own transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
    // back. On success it returns the row id reported for the inserted row.
    @Override
    public long insertAppInfo(AppInfo appInfo) {
        // Throws if the current thread is inside a suspending transaction, which this blocking
        // call must not join. This happens before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfAppInfo.insertAndReturnId(appInfo);
            // Must come after the insert and before endTransaction. Marking the transaction
            // successful is what makes endTransaction commit instead of roll back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts every element inside one transaction, so either all rows are written or, if any
    // insert throws, none are. The returned array holds one row id per element in list order. An
    // empty list gives an empty array and writes nothing.
    @Override
    public long[] insertAppInfoList(List<AppInfo> appInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and runs the insert once per element, reusing the same statement
            // each time.
            long[] _result = __insertionAdapterOfAppInfo.insertAndReturnIdsArray(appInfoList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows the DELETE removed, as counted by the adapter's handle. It is 0
    // when no stored pkg_name equals the entity's, and no exception is raised in that case.
    @Override
    public int deleteAppInfo(AppInfo appInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's pkg_name, runs the statement and reports the changed-row
            // count.
            int _total = __deletionAdapterOfAppInfo.handle(appInfo);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns how many rows the UPDATE changed. A result of 0 means no row with this pkg_name
    // exists. Unlike insertAppInfo, this method does not create the missing row.
    @Override
    public int updateAppInfo(AppInfo appInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all twenty-one parameters from the entity, runs the statement and
            // returns the changed-row count. A constraint failure throws before
            // setTransactionSuccessful is reached.
            int _total = __updateAdapterOfAppInfo.handle(appInfo);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Reads every row, largest update_time first, as a list of new AppInfo objects. The query runs
    // without an explicit transaction. An empty table gives an empty list, never null.
    @Override
    public List<AppInfo> getAllAppInfos() {
        final String _sql = "select * from app_info order by update_time desc";
        // Acquires a pooled statement with zero arguments. The finally block returns it to the
        // pool with release, so every exit path, including an exception while mapping, has to
        // reach that block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The null argument means no cancellation signal is passed. The cursor returned here must
        // be closed by this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. getColumnIndexOrThrow throws if the result lacks one of these columns, so a
            // renamed or dropped column fails here instead of producing half-filled objects.
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
            final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
            final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
            final int _cursorIndexOfIconAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_addr");
            final int _cursorIndexOfApkAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_addr");
            final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(_cursor, "forced");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_update");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfIgnoreVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_ver_code");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfInstallInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "install_info_json");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfPatchInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "patch_info_json");
            final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            // Sizing the list to the cursor's row count means it does not have to grow while being
            // filled.
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop body is skipped entirely for an empty table.
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                _item = new AppInfo();
                final String _tmpPkgName;
                // Each text column is checked with isNull before getString, because Cursor leaves
                // getString on a NULL value implementation-defined. A stored NULL therefore
                // becomes a null field.
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _tmpPkgName = null;
                } else {
                    _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
                _item.setPkgName(_tmpPkgName);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _item.setAppName(_tmpAppName);
                final String _tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                _item.setVersionCode(_tmpVersionCode);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _item.setVersionName(_tmpVersionName);
                final long _tmpApkSize;
                // Numeric columns are read directly with getLong and have no null check. This
                // pairs with the unconditional bindLong in both write adapters.
                _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
                _item.setApkSize(_tmpApkSize);
                final String _tmpApkName;
                if (_cursor.isNull(_cursorIndexOfApkName)) {
                    _tmpApkName = null;
                } else {
                    _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
                }
                _item.setApkName(_tmpApkName);
                final String _tmpIconName;
                if (_cursor.isNull(_cursorIndexOfIconName)) {
                    _tmpIconName = null;
                } else {
                    _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                }
                _item.setIconName(_tmpIconName);
                final String _tmpIconAddr;
                if (_cursor.isNull(_cursorIndexOfIconAddr)) {
                    _tmpIconAddr = null;
                } else {
                    _tmpIconAddr = _cursor.getString(_cursorIndexOfIconAddr);
                }
                _item.setIconAddr(_tmpIconAddr);
                final String _tmpApkAddr;
                if (_cursor.isNull(_cursorIndexOfApkAddr)) {
                    _tmpApkAddr = null;
                } else {
                    _tmpApkAddr = _cursor.getString(_cursorIndexOfApkAddr);
                }
                _item.setApkAddr(_tmpApkAddr);
                final String _tmpForced;
                if (_cursor.isNull(_cursorIndexOfForced)) {
                    _tmpForced = null;
                } else {
                    _tmpForced = _cursor.getString(_cursorIndexOfForced);
                }
                _item.setForced(_tmpForced);
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item.setSignature(_tmpSignature);
                final String _tmpNeedUpdate;
                if (_cursor.isNull(_cursorIndexOfNeedUpdate)) {
                    _tmpNeedUpdate = null;
                } else {
                    _tmpNeedUpdate = _cursor.getString(_cursorIndexOfNeedUpdate);
                }
                _item.setNeedUpdate(_tmpNeedUpdate);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _item.setDesc(_tmpDesc);
                final String _tmpIgnoreVerCode;
                if (_cursor.isNull(_cursorIndexOfIgnoreVerCode)) {
                    _tmpIgnoreVerCode = null;
                } else {
                    _tmpIgnoreVerCode = _cursor.getString(_cursorIndexOfIgnoreVerCode);
                }
                _item.setIgnoreVerCode(_tmpIgnoreVerCode);
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _item.setContentType(_tmpContentType);
                // The stored text, or null for a NULL column, goes back through the converter that
                // wrote it. stringToAppInstallInfo decides what object, if any, null becomes.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfInstallInfo)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInstallInfo);
                }
                _item.setInstallInfo(__dBConverters.stringToAppInstallInfo(_tmp));
                final int _tmpDownloadType;
                // download_type is read with getInt because the entity's setter takes an int.
                _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
                _item.setDownloadType(_tmpDownloadType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPatchInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPatchInfo);
                }
                // The patch info is rebuilt the same way from patch_info_json through
                // stringToAppPatchInfo.
                _item.setPatchInfo(__dBConverters.stringToAppPatchInfo(_tmp_1));
                final String _tmpSha256;
                if (_cursor.isNull(_cursorIndexOfSha256)) {
                    _tmpSha256 = null;
                } else {
                    _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
                }
                _item.setSha256(_tmpSha256);
                _result.add(_item);
            }
            // The list is in cursor order, which is update_time descending. Rows with equal
            // update_time come back in whatever order SQLite returns them, since the query gives
            // no tie-break column.
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even when mapping
            // throws, so a failure does not hold the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one AppInfo by package name using LIKE. SQLite's LIKE ignores case for ASCII
    // letters and treats % and _ in the argument as wildcards. For example, "com.example_app"
    // would also match a stored "com.exampleXapp".
    @Override
    public AppInfo getAppDataByPkgName(String pkgName) {
        // "like?" parses as "like ?"; the single placeholder is filled below.
        final String _sql = "select * from app_info where pkg_name like?";
        // Reserves one argument slot, matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pkgName binds NULL, and LIKE NULL is never true. The query then returns no rows,
        // and the method returns null.
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is opened only after the argument is bound, because binding fixes the pattern
        // the query runs with.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based index lookups as getAllAppInfos, but used here for at most one row.
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
            final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
            final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
            final int _cursorIndexOfIconAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_addr");
            final int _cursorIndexOfApkAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_addr");
            final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(_cursor, "forced");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_update");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfIgnoreVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_ver_code");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfInstallInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "install_info_json");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfPatchInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "patch_info_json");
            final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            final AppInfo _result;
            // Only the first matching row is mapped. If a pattern matches several rows, which one
            // is first is not fixed, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new AppInfo();
                final String _tmpPkgName;
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _tmpPkgName = null;
                } else {
                    _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
                _result.setPkgName(_tmpPkgName);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                final String _tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                _result.setVersionCode(_tmpVersionCode);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _result.setVersionName(_tmpVersionName);
                final long _tmpApkSize;
                _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
                _result.setApkSize(_tmpApkSize);
                final String _tmpApkName;
                if (_cursor.isNull(_cursorIndexOfApkName)) {
                    _tmpApkName = null;
                } else {
                    _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
                }
                _result.setApkName(_tmpApkName);
                final String _tmpIconName;
                if (_cursor.isNull(_cursorIndexOfIconName)) {
                    _tmpIconName = null;
                } else {
                    _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                }
                _result.setIconName(_tmpIconName);
                final String _tmpIconAddr;
                if (_cursor.isNull(_cursorIndexOfIconAddr)) {
                    _tmpIconAddr = null;
                } else {
                    _tmpIconAddr = _cursor.getString(_cursorIndexOfIconAddr);
                }
                _result.setIconAddr(_tmpIconAddr);
                final String _tmpApkAddr;
                if (_cursor.isNull(_cursorIndexOfApkAddr)) {
                    _tmpApkAddr = null;
                } else {
                    _tmpApkAddr = _cursor.getString(_cursorIndexOfApkAddr);
                }
                _result.setApkAddr(_tmpApkAddr);
                final String _tmpForced;
                if (_cursor.isNull(_cursorIndexOfForced)) {
                    _tmpForced = null;
                } else {
                    _tmpForced = _cursor.getString(_cursorIndexOfForced);
                }
                _result.setForced(_tmpForced);
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.setSignature(_tmpSignature);
                final String _tmpNeedUpdate;
                if (_cursor.isNull(_cursorIndexOfNeedUpdate)) {
                    _tmpNeedUpdate = null;
                } else {
                    _tmpNeedUpdate = _cursor.getString(_cursorIndexOfNeedUpdate);
                }
                _result.setNeedUpdate(_tmpNeedUpdate);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _result.setDesc(_tmpDesc);
                final String _tmpIgnoreVerCode;
                if (_cursor.isNull(_cursorIndexOfIgnoreVerCode)) {
                    _tmpIgnoreVerCode = null;
                } else {
                    _tmpIgnoreVerCode = _cursor.getString(_cursorIndexOfIgnoreVerCode);
                }
                _result.setIgnoreVerCode(_tmpIgnoreVerCode);
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _result.setContentType(_tmpContentType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfInstallInfo)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInstallInfo);
                }
                // The install info is rebuilt from the stored text with the same converter the
                // writers use.
                _result.setInstallInfo(__dBConverters.stringToAppInstallInfo(_tmp));
                final int _tmpDownloadType;
                _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
                _result.setDownloadType(_tmpDownloadType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPatchInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPatchInfo);
                }
                _result.setPatchInfo(__dBConverters.stringToAppPatchInfo(_tmp_1));
                final String _tmpSha256;
                if (_cursor.isNull(_cursorIndexOfSha256)) {
                    _tmpSha256 = null;
                } else {
                    _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
                }
                _result.setSha256(_tmpSha256);
            } else {
                // No matching row gives null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally so the pooled statement goes back even if mapping a row throws.
            _statement.release();
        }
    }

    // Finds one AppInfo whose pkg_name and version_code both match their LIKE patterns.
    // version_code is stored and compared as text, not as a number. For example, an argument "10"
    // does not match a stored "010", while "1%" matches both "10" and "15".
    @Override
    public AppInfo getAppDataByPkgNameAndVerCode(String pkgName, String versionCode) {
        final String _sql = "select * from app_info where pkg_name like? and version_code like?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Positions follow the placeholders' order in the SQL: the package name is 1 and the
        // version code is 2.
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        // The second placeholder receives the version code.
        _argIndex = 2;
        // A null versionCode binds NULL, which makes the second condition never true, so the
        // method returns null whatever pkgName is.
        if (versionCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, versionCode);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs without an explicit transaction, like the other two readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
            final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
            final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
            final int _cursorIndexOfIconAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_addr");
            final int _cursorIndexOfApkAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_addr");
            final int _cursorIndexOfForced = CursorUtil.getColumnIndexOrThrow(_cursor, "forced");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "need_update");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfIgnoreVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_ver_code");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfInstallInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "install_info_json");
            final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
            final int _cursorIndexOfPatchInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "patch_info_json");
            final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            final AppInfo _result;
            // Only the first matching row is mapped. There is no ORDER BY, so with several matches
            // the chosen row is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new AppInfo();
                final String _tmpPkgName;
                if (_cursor.isNull(_cursorIndexOfPkgName)) {
                    _tmpPkgName = null;
                } else {
                    _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                }
                _result.setPkgName(_tmpPkgName);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                final String _tmpVersionCode;
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                _result.setVersionCode(_tmpVersionCode);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _result.setVersionName(_tmpVersionName);
                final long _tmpApkSize;
                _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
                _result.setApkSize(_tmpApkSize);
                final String _tmpApkName;
                if (_cursor.isNull(_cursorIndexOfApkName)) {
                    _tmpApkName = null;
                } else {
                    _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
                }
                _result.setApkName(_tmpApkName);
                final String _tmpIconName;
                if (_cursor.isNull(_cursorIndexOfIconName)) {
                    _tmpIconName = null;
                } else {
                    _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                }
                _result.setIconName(_tmpIconName);
                final String _tmpIconAddr;
                if (_cursor.isNull(_cursorIndexOfIconAddr)) {
                    _tmpIconAddr = null;
                } else {
                    _tmpIconAddr = _cursor.getString(_cursorIndexOfIconAddr);
                }
                _result.setIconAddr(_tmpIconAddr);
                final String _tmpApkAddr;
                if (_cursor.isNull(_cursorIndexOfApkAddr)) {
                    _tmpApkAddr = null;
                } else {
                    _tmpApkAddr = _cursor.getString(_cursorIndexOfApkAddr);
                }
                _result.setApkAddr(_tmpApkAddr);
                final String _tmpForced;
                if (_cursor.isNull(_cursorIndexOfForced)) {
                    _tmpForced = null;
                } else {
                    _tmpForced = _cursor.getString(_cursorIndexOfForced);
                }
                _result.setForced(_tmpForced);
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.setSignature(_tmpSignature);
                final String _tmpNeedUpdate;
                if (_cursor.isNull(_cursorIndexOfNeedUpdate)) {
                    _tmpNeedUpdate = null;
                } else {
                    _tmpNeedUpdate = _cursor.getString(_cursorIndexOfNeedUpdate);
                }
                _result.setNeedUpdate(_tmpNeedUpdate);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _result.setDesc(_tmpDesc);
                final String _tmpIgnoreVerCode;
                if (_cursor.isNull(_cursorIndexOfIgnoreVerCode)) {
                    _tmpIgnoreVerCode = null;
                } else {
                    _tmpIgnoreVerCode = _cursor.getString(_cursorIndexOfIgnoreVerCode);
                }
                _result.setIgnoreVerCode(_tmpIgnoreVerCode);
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                _result.setContentType(_tmpContentType);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfInstallInfo)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfInstallInfo);
                }
                // The install info and, further down, the patch info are rebuilt through the
                // shared converter exactly as in the other readers.
                _result.setInstallInfo(__dBConverters.stringToAppInstallInfo(_tmp));
                final int _tmpDownloadType;
                _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
                _result.setDownloadType(_tmpDownloadType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPatchInfo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPatchInfo);
                }
                _result.setPatchInfo(__dBConverters.stringToAppPatchInfo(_tmp_1));
                final String _tmpSha256;
                if (_cursor.isNull(_cursorIndexOfSha256)) {
                    _tmpSha256 = null;
                } else {
                    _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
                }
                _result.setSha256(_tmpSha256);
            } else {
                // No row matched both patterns, so null is returned.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool on every path, after the cursor has been closed.
            _statement.release();
        }
    }

    // Returns an empty list, so nothing outside this class has to supply converter instances. The
    // DBConverters used above is created by this class's own field initializer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
