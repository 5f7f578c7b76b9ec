/*
 * Stores and reads ThirdAppInfo records in the Room table third_app_info. The constructor builds
 * three statement adapters. One does an insert-or-replace, one deletes by pkg_name, and one
 * updates all columns of the row picked by pkg_name. Each write method runs one adapter call
 * inside its own transaction on the shared database. Each read method binds its arguments into a
 * pooled RoomSQLiteQuery and resolves all thirteen column indexes by name. It then copies rows
 * into new ThirdAppInfo objects through setters, closing the cursor and releasing the query in
 * finally.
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

import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IThirdAppInfoDao_Impl implements IThirdAppInfoDao {
    /**
     * Database shared by all three adapters and by every method below, for transactions and
     * queries alike.
     */
    private final RoomDatabase __db;
    /**
     * Writes the full entity. With INSERT OR REPLACE, a row that clashes with an existing one on a
     * unique constraint replaces it instead of failing.
     */
    private final EntityInsertionAdapter<ThirdAppInfo> __insertionAdapterOfThirdAppInfo;
    /**
     * Deletes by pkg_name alone, so every other field of the entity passed in is ignored when
     * choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<ThirdAppInfo> __deletionAdapterOfThirdAppInfo;
    /**
     * Rewrites all thirteen columns of the row whose pkg_name matches. UPDATE OR ABORT makes a
     * constraint violation abort the statement rather than replace or skip.
     */
    private final EntityDeletionOrUpdateAdapter<ThirdAppInfo> __updateAdapterOfThirdAppInfo;
    /**
     * Only builds the adapters, which hold SQL text and binding logic. No statement runs until one
     * of the DAO methods below calls an adapter.
     */
    public IThirdAppInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThirdAppInfo = new EntityInsertionAdapter<ThirdAppInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based indexes used by bind below: pkg_name is
                // 1, apk_size is 5, refresh_time is 11, call_process is 13. Adding or moving a
                // column means changing the list, the count of placeholders and bind together.
                return "INSERT OR REPLACE INTO `third_app_info` (`pkg_name`,`app_name`,`version_code`,`version_name`,`apk_size`,`apk_name`,`icon_name`,`icon_addr`,`apk_addr`,`signature`,`refresh_time`,`desc`,`call_process`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, ThirdAppInfo value) {
                // Each nullable text field takes an explicit bindNull branch, so a null value is
                // stored as SQL NULL and never handed to bindString.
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
                // apk_size goes through bindLong with no null branch, unlike the text fields
                // around it.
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
                if (value.getSignature() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSignature());
                }
                // refresh_time, like apk_size, is bound as a long with no null branch.
                stmt.bindLong(11, value.getRefreshTime());
                if (value.getDesc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDesc());
                }
                // Index 13 is the last placeholder, so every column in the INSERT gets a value.
                if (value.getCallProcess() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCallProcess());
                }
            }
        };
        this.__deletionAdapterOfThirdAppInfo = new EntityDeletionOrUpdateAdapter<ThirdAppInfo>(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is the only thing that identifies the row to delete.
                return "DELETE FROM `third_app_info` WHERE `pkg_name` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, ThirdAppInfo value) {
                // A null pkg_name binds NULL, and in SQL "pkg_name = NULL" is never true. Such a
                // delete removes nothing and the count returned is 0.
                if (value.getPkgName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkgName());
                }
            }
        };
        this.__updateAdapterOfThirdAppInfo = new EntityDeletionOrUpdateAdapter<ThirdAppInfo>(__db) {
            @Override
            public String createQuery() {
                // There are fourteen placeholders: 1 to 13 feed the SET list in the same order as
                // the insert, and 14 feeds the WHERE key.
                return "UPDATE OR ABORT `third_app_info` SET `pkg_name` = ?,`app_name` = ?,`version_code` = ?,`version_name` = ?,`apk_size` = ?,`apk_name` = ?,`icon_name` = ?,`icon_addr` = ?,`apk_addr` = ?,`signature` = ?,`refresh_time` = ?,`desc` = ?,`call_process` = ? WHERE `pkg_name` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, ThirdAppInfo value) {
                // Indexes 1 to 13 follow the same column order as the insertion adapter, so both
                // write paths lay out fields the same way.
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
                if (value.getSignature() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSignature());
                }
                stmt.bindLong(11, value.getRefreshTime());
                if (value.getDesc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDesc());
                }
                if (value.getCallProcess() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCallProcess());
                }
                // Index 14 receives the same pkg_name already bound at index 1, so the row found
                // by the WHERE keeps its key. A null pkg_name matches no row and the update count
                // is 0.
                if (value.getPkgName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPkgName());
                }
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the inserted or replacing row.
     */
    @Override
    public long insertAppInfo(final ThirdAppInfo appInfo) {
        // Room guard that runs before any blocking database work on this thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfThirdAppInfo.insertAndReturnId(appInfo);
            // The transaction is marked successful only once the insert has returned. If the
            // insert throws, this line is skipped and the finally block rolls the work back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure. It commits only when setTransactionSuccessful was
            // reached, and otherwise rolls back.
            this.__db.endTransaction();
        }
    }

    /**
     * All elements are inserted in one transaction, so an exception on any of them undoes the
     * earlier ones too. The result holds one id per element in list order, for example a long[3]
     * for a list of three.
     */
    @Override
    public long[] insertAppInfoList(final List<ThirdAppInfo> appInfoList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element goes through the same INSERT OR REPLACE statement as insertAppInfo.
            long[] _result = this.__insertionAdapterOfThirdAppInfo.insertAndReturnIdsArray(appInfoList);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row has the entity's pkg_name.
     */
    @Override
    public int deleteAppInfo(final ThirdAppInfo appInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity into the DELETE and returns its change count.
            int _total =  this.__deletionAdapterOfThirdAppInfo.handle(appInfo);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed. When no row has the entity's pkg_name, it changes
     * nothing, inserts nothing and returns 0.
     */
    @Override
    public int updateAppInfo(final ThirdAppInfo appInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds all fourteen parameters and runs the UPDATE once.
            int _total =  this.__updateAdapterOfThirdAppInfo.handle(appInfo);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Both filters use LIKE, not =. Any % or _ in the arguments therefore acts as a wildcard, and
     * SQLite's LIKE ignores ASCII case by default. For example, a pkgName of "com.a%" matches
     * every package starting with "com.a". Only the first matching row is returned.
     */
    @Override
    public ThirdAppInfo getAppDataByPkgNameAndVerCode(final String pkgName,
            final String versionCode) {
        final String _sql = "select * from third_app_info where pkg_name like? and version_code like?";
        // Takes a query object from Room's pool with two argument slots. It must be released in
        // finally so the pool gets it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, and "x LIKE NULL" is never true. Such a call finds no row
        // and returns null.
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        _argIndex = 2;
        if (versionCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, versionCode);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by column name, so the order of columns in "select *" does not
            // matter. A missing column throws here before any row is read.
            final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
            final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
            final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
            final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_name");
            final int _cursorIndexOfIconAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_addr");
            final int _cursorIndexOfApkAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_addr");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
            final ThirdAppInfo _result;
            // Only the first row is mapped. Since the SQL has no ORDER BY, which match comes first
            // when several rows match is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new ThirdAppInfo();
                final String _tmpPkgName;
                // Each text column is checked with isNull first, so an SQL NULL becomes a Java
                // null rather than going through getString.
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
                // apk_size is read with getLong and no isNull check, unlike the text columns.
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
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.setSignature(_tmpSignature);
                final long _tmpRefreshTime;
                // refresh_time, like apk_size, is read as a long without a null check.
                _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
                _result.setRefreshTime(_tmpRefreshTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _result.setDesc(_tmpDesc);
                final String _tmpCallProcess;
                if (_cursor.isNull(_cursorIndexOfCallProcess)) {
                    _tmpCallProcess = null;
                } else {
                    _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
                }
                _result.setCallProcess(_tmpCallProcess);
            } else {
                // No matching row gives null rather than an empty entity, so callers must check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and then the query returned to the pool, even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as getAppDataByPkgNameAndVerCode but on pkg_name alone. The LIKE rules still
     * apply: "_" matches any single character, and a null argument finds nothing and returns null.
     */
    @Override
    public ThirdAppInfo getAppDataByPkgName(final String pkgName) {
        final String _sql = "select * from third_app_info where pkg_name like?";
        // One argument slot, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
            final ThirdAppInfo _result;
            // Only the first match is mapped, and with no ORDER BY which one that is is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new ThirdAppInfo();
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
                // As in the other reads, the long columns skip the isNull check.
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
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.setSignature(_tmpSignature);
                final long _tmpRefreshTime;
                _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
                _result.setRefreshTime(_tmpRefreshTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _result.setDesc(_tmpDesc);
                final String _tmpCallProcess;
                if (_cursor.isNull(_cursorIndexOfCallProcess)) {
                    _tmpCallProcess = null;
                } else {
                    _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
                }
                _result.setCallProcess(_tmpCallProcess);
            } else {
                // No row gives null.
                _result = null;
            }
            return _result;
        } finally {
            // The same close-then-release order applies here, run on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row with no filter and no ORDER BY, so list order is whatever SQLite returns. An
     * empty table gives an empty list, not null.
     */
    @Override
    public List<ThirdAppInfo> getAllAppInfos() {
        final String _sql = "select * from third_app_info";
        // Zero argument slots, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
            // The list is sized to the cursor's row count up front, so adding rows does not grow
            // it.
            final List<ThirdAppInfo> _result = new ArrayList<ThirdAppInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while(_cursor.moveToNext()) {
                final ThirdAppInfo _item;
                // A new object is built per row, so list elements never share state.
                _item = new ThirdAppInfo();
                final String _tmpPkgName;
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
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item.setSignature(_tmpSignature);
                final long _tmpRefreshTime;
                _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
                _item.setRefreshTime(_tmpRefreshTime);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                _item.setDesc(_tmpDesc);
                final String _tmpCallProcess;
                if (_cursor.isNull(_cursorIndexOfCallProcess)) {
                    _tmpCallProcess = null;
                } else {
                    _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
                }
                _item.setCallProcess(_tmpCallProcess);
                // Each row is added only after all thirteen fields are set.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released here even if mapping any row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column is bound and read directly as a String or long,
     * with no type converter involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
