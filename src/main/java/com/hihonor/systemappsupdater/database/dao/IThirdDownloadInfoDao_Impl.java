/*
 * Stores and reads ThirdDownloadInfo records in the third_download_info table of a Room database,
 * with delete and update matching a row by its package_name. Each write method opens a transaction
 * on the shared __db and runs one of three statement adapters built in the constructor. It marks
 * the transaction successful and then ends it in a finally block, so an exception rolls the write
 * back. Each read method takes a pooled RoomSQLiteQuery, binds its arguments, and looks up each
 * column index once by name. It then copies every column of each row into a new ThirdDownloadInfo,
 * and closes the cursor and releases the statement in finally. Booleans travel as 0/1 integers and
 * null strings as SQL NULL, always in the same 15-column order.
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

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IThirdDownloadInfoDao_Impl implements IThirdDownloadInfoDao {
  // Database every method runs against; it supplies the transactions for writes and the cursor for
  // reads, and each adapter below is tied to it.
  private final RoomDatabase __db;

  // Insert adapter; because its SQL uses INSERT OR REPLACE, a row that clashes with an existing
  // one on a uniqueness constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<ThirdDownloadInfo> __insertionAdapterOfThirdDownloadInfo;

  // Delete adapter; only the package_name of the passed object is bound, so its other fields have
  // no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<ThirdDownloadInfo> __deletionAdapterOfThirdDownloadInfo;

  // Update adapter; it rewrites all 15 columns of the row whose package_name equals the object's
  // own package_name.
  private final EntityDeletionOrUpdateAdapter<ThirdDownloadInfo> __updateAdapterOfThirdDownloadInfo;

  // Only builds the three adapters; no SQL runs until a DAO method is called.
  public IThirdDownloadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThirdDownloadInfo = new EntityInsertionAdapter<ThirdDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // The 15 placeholders are filled by position in bind below, so adding or reordering a
        // column means changing the column list here, the bind indices and the matching update
        // statement together.
        return "INSERT OR REPLACE INTO `third_download_info` (`package_name`,`version_code`,`status`,`progress`,`current_size`,`total_size`,`url`,`apk_name`,`dest_file_path`,`is_auto_pause`,`origin_apk_size`,`task_id`,`call_process`,`refresh_time`,`support_mobile_net`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdDownloadInfo value) {
        // A null package name is bound as SQL NULL rather than passed to bindString.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        // Numeric fields are bound as 64-bit integers; int getters such as status and progress
        // widen without loss.
        stmt.bindLong(2, value.getVersionCode());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getProgress());
        stmt.bindLong(5, value.getCurrentSize());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getApkName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApkName());
        }
        if (value.getDestFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDestFilePath());
        }
        final int _tmp;
        // Boolean stored as 1 or 0; the read methods treat any nonzero value as true, so a stored
        // flag reads back unchanged.
        _tmp = value.isAutoPause() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getOriginApkSize());
        stmt.bindLong(12, value.getTaskId());
        if (value.getCallProcess() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCallProcess());
        }
        // Refresh time is written as the raw long the entity holds, with no conversion.
        stmt.bindLong(14, value.getRefreshTime());
        final int _tmp_1;
        _tmp_1 = value.isSupportMobileNet() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    this.__deletionAdapterOfThirdDownloadInfo = new EntityDeletionOrUpdateAdapter<ThirdDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on package_name alone, so at most the rows sharing that name are deleted.
        return "DELETE FROM `third_download_info` WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdDownloadInfo value) {
        // When the name is null, the WHERE clause becomes package_name = NULL, which is never true
        // in SQL, so nothing is deleted and delete returns 0.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfThirdDownloadInfo = new EntityDeletionOrUpdateAdapter<ThirdDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw; update then leaves its transaction
        // without marking success, so the change is rolled back.
        return "UPDATE OR ABORT `third_download_info` SET `package_name` = ?,`version_code` = ?,`status` = ?,`progress` = ?,`current_size` = ?,`total_size` = ?,`url` = ?,`apk_name` = ?,`dest_file_path` = ?,`is_auto_pause` = ?,`origin_apk_size` = ?,`task_id` = ?,`call_process` = ?,`refresh_time` = ?,`support_mobile_net` = ? WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdDownloadInfo value) {
        // Placeholder 1 writes package_name back to the same value used in the WHERE clause, so an
        // update never renames the row.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        stmt.bindLong(2, value.getVersionCode());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getProgress());
        stmt.bindLong(5, value.getCurrentSize());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getApkName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getApkName());
        }
        if (value.getDestFilePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDestFilePath());
        }
        final int _tmp;
        _tmp = value.isAutoPause() ? 1 : 0;
        // Same 1/0 encoding as in the insert adapter so both write paths store flags identically.
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getOriginApkSize());
        stmt.bindLong(12, value.getTaskId());
        if (value.getCallProcess() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCallProcess());
        }
        stmt.bindLong(14, value.getRefreshTime());
        final int _tmp_1;
        _tmp_1 = value.isSupportMobileNet() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // Placeholder 16 is the WHERE key; a null name matches no row, so the update changes 0
        // rows.
        if (value.getPackageName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPackageName());
        }
      }
    };
  }

  @Override
  public long insert(final ThirdDownloadInfo downloadInfo) {
    // Room check that the caller is not inside a suspending transaction on this thread before a
    // blocking transaction is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfThirdDownloadInfo.insertAndReturnId(downloadInfo);
      // Marking success before endTransaction is what commits; if insertAndReturnId throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<ThirdDownloadInfo> downloadInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfThirdDownloadInfo.insertAndReturnIdsArray(downloadInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ThirdDownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the affected-row count of the executed statement, which is added to the
      // running total.
      _total += __deletionAdapterOfThirdDownloadInfo.handle(downloadInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ThirdDownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfThirdDownloadInfo.handle(downloadInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ThirdDownloadInfo> filterQuery(final int filter) {
    final String _sql = "select * from third_download_info where status != ? order by status ";
    // Takes a pooled query sized for one argument; it must be released after use, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int filter is widened to long because SQLite integer parameters are bound as 64-bit
    // values.
    _statement.bindLong(_argIndex, filter);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without a cancellation signal; the cursor is read in
    // full before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name so each row is read by index; a missing column
      // throws here before any row is mapped.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_file_path");
      final int _cursorIndexOfIsAutoPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_pause");
      final int _cursorIndexOfOriginApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_apk_size");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final int _cursorIndexOfIsSupportMobileNet = CursorUtil.getColumnIndexOrThrow(_cursor, "support_mobile_net");
      // Pre-sizes the list with the row count; an empty result gives an empty list, never null.
      final List<ThirdDownloadInfo> _result = new ArrayList<ThirdDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThirdDownloadInfo _item;
        _item = new ThirdDownloadInfo();
        final String _tmpPackageName;
        // Null text columns are checked first so the entity receives null rather than whatever
        // getString would give for a NULL cell.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpApkName;
        if (_cursor.isNull(_cursorIndexOfApkName)) {
          _tmpApkName = null;
        } else {
          _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
        }
        _item.setApkName(_tmpApkName);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final boolean _tmpIsAutoPause;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoPause);
        // Any nonzero stored value is read as true, matching the 1/0 encoding used by the write
        // adapters.
        _tmpIsAutoPause = _tmp != 0;
        _item.setAutoPause(_tmpIsAutoPause);
        final long _tmpOriginApkSize;
        _tmpOriginApkSize = _cursor.getLong(_cursorIndexOfOriginApkSize);
        _item.setOriginApkSize(_tmpOriginApkSize);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpCallProcess;
        if (_cursor.isNull(_cursorIndexOfCallProcess)) {
          _tmpCallProcess = null;
        } else {
          _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
        }
        _item.setCallProcess(_tmpCallProcess);
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _item.setRefreshTime(_tmpRefreshTime);
        final boolean _tmpIsSupportMobileNet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupportMobileNet);
        // Same nonzero-means-true rule for the mobile-network flag.
        _tmpIsSupportMobileNet = _tmp_1 != 0;
        _item.setSupportMobileNet(_tmpIsSupportMobileNet);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closing and statement release sit in finally so they happen even when mapping
      // throws; the released statement goes back to Room's pool and must not be reused here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThirdDownloadInfo> queryAll() {
    final String _sql = "select * from third_download_info";
    // Zero arguments to bind, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_file_path");
      final int _cursorIndexOfIsAutoPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_pause");
      final int _cursorIndexOfOriginApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_apk_size");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      // Same column lookup and row mapping as filterQuery, so a new column has to be added in all
      // three read methods.
      final int _cursorIndexOfIsSupportMobileNet = CursorUtil.getColumnIndexOrThrow(_cursor, "support_mobile_net");
      final List<ThirdDownloadInfo> _result = new ArrayList<ThirdDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThirdDownloadInfo _item;
        _item = new ThirdDownloadInfo();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpApkName;
        if (_cursor.isNull(_cursorIndexOfApkName)) {
          _tmpApkName = null;
        } else {
          _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
        }
        _item.setApkName(_tmpApkName);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final boolean _tmpIsAutoPause;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoPause);
        // Flags are decoded with the same nonzero test used in the other read methods.
        _tmpIsAutoPause = _tmp != 0;
        _item.setAutoPause(_tmpIsAutoPause);
        final long _tmpOriginApkSize;
        _tmpOriginApkSize = _cursor.getLong(_cursorIndexOfOriginApkSize);
        _item.setOriginApkSize(_tmpOriginApkSize);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpCallProcess;
        if (_cursor.isNull(_cursorIndexOfCallProcess)) {
          _tmpCallProcess = null;
        } else {
          _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
        }
        _item.setCallProcess(_tmpCallProcess);
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _item.setRefreshTime(_tmpRefreshTime);
        final boolean _tmpIsSupportMobileNet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupportMobileNet);
        _tmpIsSupportMobileNet = _tmp_1 != 0;
        _item.setSupportMobileNet(_tmpIsSupportMobileNet);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Resources are freed in finally just as in filterQuery.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThirdDownloadInfo findByAppId(final String packageName) {
    // LIKE, not =, is used: % and _ inside packageName act as wildcards and ASCII letters compare
    // case-insensitively, so e.g. "com.example.%" can match several rows.
    final String _sql = "select * from third_download_info where package_name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packageName makes the condition package_name LIKE NULL, which matches nothing, so the
    // method returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "current_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_name");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_file_path");
      final int _cursorIndexOfIsAutoPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_pause");
      final int _cursorIndexOfOriginApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_apk_size");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCallProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "call_process");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final int _cursorIndexOfIsSupportMobileNet = CursorUtil.getColumnIndexOrThrow(_cursor, "support_mobile_net");
      final ThirdDownloadInfo _result;
      // Only the first row is mapped; with no ORDER BY, which row comes first when several match
      // is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new ThirdDownloadInfo();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _result.setVersionCode(_tmpVersionCode);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _result.setCurrentSize(_tmpCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.setTotalSize(_tmpTotalSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpApkName;
        if (_cursor.isNull(_cursorIndexOfApkName)) {
          _tmpApkName = null;
        } else {
          _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
        }
        _result.setApkName(_tmpApkName);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _result.setDestFilePath(_tmpDestFilePath);
        final boolean _tmpIsAutoPause;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoPause);
        _tmpIsAutoPause = _tmp != 0;
        _result.setAutoPause(_tmpIsAutoPause);
        final long _tmpOriginApkSize;
        _tmpOriginApkSize = _cursor.getLong(_cursorIndexOfOriginApkSize);
        _result.setOriginApkSize(_tmpOriginApkSize);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpCallProcess;
        if (_cursor.isNull(_cursorIndexOfCallProcess)) {
          _tmpCallProcess = null;
        } else {
          _tmpCallProcess = _cursor.getString(_cursorIndexOfCallProcess);
        }
        _result.setCallProcess(_tmpCallProcess);
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _result.setRefreshTime(_tmpRefreshTime);
        final boolean _tmpIsSupportMobileNet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupportMobileNet);
        // The mobile-network flag is decoded here as in the list queries, finishing the copy of
        // all 15 columns.
        _tmpIsSupportMobileNet = _tmp_1 != 0;
        _result.setSupportMobileNet(_tmpIsSupportMobileNet);
      } else {
        // No matching row gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled statement are freed whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no type converters because every column maps directly to a primitive, boolean or String
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
