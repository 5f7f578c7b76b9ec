/*
 * Stores and reads ReqDIInfo records in the req_di_info table through Room, mapping each of the 21
 * entity properties to a column by position when writing and by column name when reading. The
 * constructor builds three statement adapters over the shared RoomDatabase. insertInfo,
 * insertInfoList, deleteInfo and updateInfo each pass an entity to one of these adapters inside
 * their own transaction, while getInfoByPkgName and queryAll run queries and rebuild entities from
 * a cursor. Booleans travel as 1 or 0 integers, strings as text or NULL, and the three long
 * properties as integers. Rows are matched by package_name: exactly in delete and update, but as a
 * LIKE pattern in the single-row lookup.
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

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IReqDIInfoDao with blocking calls that run on the caller's thread. Each write method
 * opens and ends its own transaction, so a caller that already holds a transaction on the same
 * database gets a nested one that commits only with the outer one.
 */
public final class IReqDIInfoDao_Impl implements IReqDIInfoDao {
  /**
   * Database shared by the three adapters and both queries. Every method first calls
   * assertNotSuspendingTransaction on it, which makes Room throw rather than run the statement
   * when this thread is inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an entity that clashes with a uniqueness constraint of a
   * stored row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<ReqDIInfo> __insertionAdapterOfReqDIInfo;

  /**
   * Deletes by exact package_name only; the other 20 properties of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ReqDIInfo> __deletionAdapterOfReqDIInfo;

  /**
   * Rewrites every column of the row whose package_name equals the entity's. It uses UPDATE OR
   * ABORT, so a constraint violation throws instead of being skipped.
   */
  private final EntityDeletionOrUpdateAdapter<ReqDIInfo> __updateAdapterOfReqDIInfo;

  public IReqDIInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReqDIInfo = new EntityInsertionAdapter<ReqDIInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used by bind: package_name is 1,
        // support_mobile_net is 8, process is 10 and hide_notice is 21. Adding or moving a column
        // means changing this list and every index in bind together.
        return "INSERT OR REPLACE INTO `req_di_info` (`package_name`,`trace_url`,`adid`,`refresh_time`,`channel`,`app_name`,`download_url`,`support_mobile_net`,`sign`,`process`,`apk_size`,`apk_icon`,`version_name`,`version_code`,`official_website_url`,`extra`,`sdk_user`,`trace_id`,`trace_url_data`,`show_banner_notice`,`hide_notice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqDIInfo value) {
        // Each nullable string takes the bindNull branch when absent, so the column stores SQL
        // NULL and reads back as null, not as an empty string.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getTraceUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTraceUrl());
        }
        if (value.getAdID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdID());
        }
        // refresh_time is a primitive long and is always bound as a number, with no null branch.
        stmt.bindLong(4, value.getRefreshTime());
        if (value.getChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannel());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        // Booleans are stored as integers, with true as 1 and false as 0. The readers below turn
        // any non-zero value back into true.
        final int _tmp = value.isSupportMobileNet() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getSign() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSign());
        }
        // process is read and written as a field on the entity, not through an accessor like the
        // other properties. The same holds in the update bind and in both readers.
        if (value.process == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.process);
        }
        // apk_size, and version_code below, are longs bound directly in the same way as
        // refresh_time.
        stmt.bindLong(11, value.getApkSize());
        if (value.getApkIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getApkIcon());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersionName());
        }
        stmt.bindLong(14, value.getVersionCode());
        if (value.getOfficialWebsiteUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOfficialWebsiteUrl());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra());
        }
        if (value.getSdkUser() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSdkUser());
        }
        if (value.getTraceID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTraceID());
        }
        if (value.getTraceUrlData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTraceUrlData());
        }
        // show_banner_notice and hide_notice follow the same 1/0 rule as support_mobile_net and
        // fill the last two placeholders, 20 and 21.
        final int _tmp_1 = value.isShowBannerNotice() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2 = value.isHideNotice() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
      }
    };
    this.__deletionAdapterOfReqDIInfo = new EntityDeletionOrUpdateAdapter<ReqDIInfo>(__db) {
      @Override
      public String createQuery() {
        // Uses = rather than LIKE, so a package name containing _ or % is matched literally here,
        // unlike in getInfoByPkgName. A null package name binds NULL, and = NULL matches no row in
        // SQL, so the delete then removes nothing.
        return "DELETE FROM `req_di_info` WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqDIInfo value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfReqDIInfo = new EntityDeletionOrUpdateAdapter<ReqDIInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 21 set the columns in the same order as the insert, and placeholder 22
        // is the WHERE key. Because package_name is set from the same value it is matched on, this
        // statement cannot change a row's package name. Renaming takes a delete followed by an
        // insert.
        return "UPDATE OR ABORT `req_di_info` SET `package_name` = ?,`trace_url` = ?,`adid` = ?,`refresh_time` = ?,`channel` = ?,`app_name` = ?,`download_url` = ?,`support_mobile_net` = ?,`sign` = ?,`process` = ?,`apk_size` = ?,`apk_icon` = ?,`version_name` = ?,`version_code` = ?,`official_website_url` = ?,`extra` = ?,`sdk_user` = ?,`trace_id` = ?,`trace_url_data` = ?,`show_banner_notice` = ?,`hide_notice` = ? WHERE `package_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReqDIInfo value) {
        // Positions 1 to 21 repeat the insert binding exactly, so both binds must change together
        // if a column is added.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getTraceUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTraceUrl());
        }
        if (value.getAdID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdID());
        }
        stmt.bindLong(4, value.getRefreshTime());
        if (value.getChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannel());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppName());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadUrl());
        }
        final int _tmp = value.isSupportMobileNet() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getSign() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSign());
        }
        if (value.process == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.process);
        }
        stmt.bindLong(11, value.getApkSize());
        if (value.getApkIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getApkIcon());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersionName());
        }
        stmt.bindLong(14, value.getVersionCode());
        if (value.getOfficialWebsiteUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOfficialWebsiteUrl());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra());
        }
        if (value.getSdkUser() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSdkUser());
        }
        if (value.getTraceID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTraceID());
        }
        if (value.getTraceUrlData() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTraceUrlData());
        }
        final int _tmp_1 = value.isShowBannerNotice() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2 = value.isHideNotice() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        // Second binding of the package name, this time for the WHERE clause. For example, an
        // entity with package name a.b sets package_name to a.b and updates only the row whose
        // package_name is a.b. If no such row exists, zero rows change and no error is raised.
        if (value.getPackageName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPackageName());
        }
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns the SQLite row id of the written row, or
   * -1 if SQLite reports that the insert did not take place. With REPLACE, a clashing row is
   * removed first, so the id belongs to a newly written row.
   */
  @Override
  public long insertInfo(final ReqDIInfo reqDIInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReqDIInfo.insertAndReturnId(reqDIInfo);
      // setTransactionSuccessful must run before endTransaction for the insert to be committed. If
      // the adapter throws, this line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per element, in list order.
   * If any element throws, setTransactionSuccessful is never reached and the whole list is rolled
   * back, including elements already written. An empty list gives an empty array and writes
   * nothing.
   */
  @Override
  public long[] insertInfoList(final List<ReqDIInfo> reqDIInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfReqDIInfo.insertAndReturnIdsArray(reqDIInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows had exactly the entity's package_name and were deleted, or 0 when none
   * did. In that case the transaction still commits, with no change.
   */
  @Override
  public int deleteInfo(final ReqDIInfo reqDIInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfReqDIInfo.handle(reqDIInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten, or 0 when no stored row has the entity's package name.
   * It never creates a missing row; insertInfo, through REPLACE, is the path that both creates and
   * overwrites.
   */
  @Override
  public int updateInfo(final ReqDIInfo reqDIInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An abort from UPDATE OR ABORT surfaces here as an exception. That skips
      // setTransactionSuccessful, so endTransaction rolls back.
      int _total = __updateAdapterOfReqDIInfo.handle(reqDIInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose package_name matches pkgName as a LIKE pattern, or null when
   * nothing matches. Under LIKE, % and _ act as wildcards and SQLite compares ASCII letters
   * without regard to case. So pkgName a_b matches a stored aXb, and A.B matches a.b. When several
   * rows match, the query has no ORDER BY, so which one comes first is not fixed.
   */
  @Override
  public ReqDIInfo getInfoByPkgName(final String pkgName) {
    final String _sql = "select * from req_di_info where package_name like?";
    // acquire takes a query object from Room's shared pool, sized for one argument. It returns to
    // the pool through release in the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName is bound as NULL. LIKE NULL yields NULL for every row, so the cursor is empty
    // and the method returns null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read, so the column order of
      // select * does not matter. A column missing from the table makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfTraceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_url");
      final int _cursorIndexOfAdID = CursorUtil.getColumnIndexOrThrow(_cursor, "adid");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfSupportMobileNet = CursorUtil.getColumnIndexOrThrow(_cursor, "support_mobile_net");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
      final int _cursorIndexOfApkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_icon");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfOfficialWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "official_website_url");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSdkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_user");
      final int _cursorIndexOfTraceID = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
      final int _cursorIndexOfTraceUrlData = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_url_data");
      final int _cursorIndexOfShowBannerNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "show_banner_notice");
      final int _cursorIndexOfHideNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_notice");
      final ReqDIInfo _result;
      // Only the first row is read; any further matches are left unread.
      if (_cursor.moveToFirst()) {
        _result = new ReqDIInfo();
        _result.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
        _result.setTraceUrl(_cursor.isNull(_cursorIndexOfTraceUrl) ? null : _cursor.getString(_cursorIndexOfTraceUrl));
        _result.setAdID(_cursor.isNull(_cursorIndexOfAdID) ? null : _cursor.getString(_cursorIndexOfAdID));
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _result.setRefreshTime(_tmpRefreshTime);
        _result.setChannel(_cursor.isNull(_cursorIndexOfChannel) ? null : _cursor.getString(_cursorIndexOfChannel));
        _result.setAppName(_cursor.isNull(_cursorIndexOfAppName) ? null : _cursor.getString(_cursorIndexOfAppName));
        _result.setDownloadUrl(_cursor.isNull(_cursorIndexOfDownloadUrl) ? null : _cursor.getString(_cursorIndexOfDownloadUrl));
        final boolean _tmpSupportMobileNet;
        final int _tmp;
        // support_mobile_net reads back as true for any non-zero integer, so 1 and 2 both give
        // true, and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfSupportMobileNet);
        _tmpSupportMobileNet = _tmp != 0;
        _result.setSupportMobileNet(_tmpSupportMobileNet);
        _result.setSign(_cursor.isNull(_cursorIndexOfSign) ? null : _cursor.getString(_cursorIndexOfSign));
        // process is assigned directly to the entity field, matching how the adapters read it.
        if (_cursor.isNull(_cursorIndexOfProcess)) {
          _result.process = null;
        } else {
          _result.process = _cursor.getString(_cursorIndexOfProcess);
        }
        final long _tmpApkSize;
        _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
        _result.setApkSize(_tmpApkSize);
        _result.setApkIcon(_cursor.isNull(_cursorIndexOfApkIcon) ? null : _cursor.getString(_cursorIndexOfApkIcon));
        _result.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _result.setVersionCode(_tmpVersionCode);
        _result.setOfficialWebsiteUrl(_cursor.isNull(_cursorIndexOfOfficialWebsiteUrl) ? null : _cursor.getString(_cursorIndexOfOfficialWebsiteUrl));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setSdkUser(_cursor.isNull(_cursorIndexOfSdkUser) ? null : _cursor.getString(_cursorIndexOfSdkUser));
        _result.setTraceID(_cursor.isNull(_cursorIndexOfTraceID) ? null : _cursor.getString(_cursorIndexOfTraceID));
        _result.setTraceUrlData(_cursor.isNull(_cursorIndexOfTraceUrlData) ? null : _cursor.getString(_cursorIndexOfTraceUrlData));
        final boolean _tmpShowBannerNotice;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowBannerNotice);
        _tmpShowBannerNotice = _tmp_1 != 0;
        _result.setShowBannerNotice(_tmpShowBannerNotice);
        final boolean _tmpHideNotice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHideNotice);
        _tmpHideNotice = _tmp_2 != 0;
        _result.setHideNotice(_tmpHideNotice);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs after both the return and any exception, so the cursor and the pooled statement are
      // freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in ascending refresh_time order, the default for ORDER BY, so the smallest
   * time comes first. An empty table yields an empty list, never null. Rows with equal
   * refresh_time come out in no fixed relative order.
   */
  @Override
  public List<ReqDIInfo> queryAll() {
    final String _sql = "select * from req_di_info order by refresh_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfTraceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_url");
      final int _cursorIndexOfAdID = CursorUtil.getColumnIndexOrThrow(_cursor, "adid");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfSupportMobileNet = CursorUtil.getColumnIndexOrThrow(_cursor, "support_mobile_net");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_size");
      final int _cursorIndexOfApkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_icon");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "version_name");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
      final int _cursorIndexOfOfficialWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "official_website_url");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSdkUser = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_user");
      final int _cursorIndexOfTraceID = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
      final int _cursorIndexOfTraceUrlData = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_url_data");
      final int _cursorIndexOfShowBannerNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "show_banner_notice");
      final int _cursorIndexOfHideNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_notice");
      // The list is sized to the row count up front, so it does not grow while rows are added.
      final List<ReqDIInfo> _result = new ArrayList<ReqDIInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last. On an empty cursor the loop body never runs.
      while(_cursor.moveToNext()) {
        final ReqDIInfo _item;
        _item = new ReqDIInfo();
        final String _tmpPackageName;
        // Each nullable text column maps NULL to a null property, so a value stored through
        // bindNull reads back as null.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpTraceUrl;
        if (_cursor.isNull(_cursorIndexOfTraceUrl)) {
          _tmpTraceUrl = null;
        } else {
          _tmpTraceUrl = _cursor.getString(_cursorIndexOfTraceUrl);
        }
        _item.setTraceUrl(_tmpTraceUrl);
        final String _tmpAdID;
        if (_cursor.isNull(_cursorIndexOfAdID)) {
          _tmpAdID = null;
        } else {
          _tmpAdID = _cursor.getString(_cursorIndexOfAdID);
        }
        _item.setAdID(_tmpAdID);
        final long _tmpRefreshTime;
        _tmpRefreshTime = _cursor.getLong(_cursorIndexOfRefreshTime);
        _item.setRefreshTime(_tmpRefreshTime);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final boolean _tmpSupportMobileNet;
        final int _tmp;
        // Same rule as in getInfoByPkgName: a non-zero value means true.
        _tmp = _cursor.getInt(_cursorIndexOfSupportMobileNet);
        _tmpSupportMobileNet = _tmp != 0;
        _item.setSupportMobileNet(_tmpSupportMobileNet);
        final String _tmpSign;
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        }
        _item.setSign(_tmpSign);
        // process is again set as a field rather than through a setter.
        if (_cursor.isNull(_cursorIndexOfProcess)) {
          _item.process = null;
        } else {
          _item.process = _cursor.getString(_cursorIndexOfProcess);
        }
        final long _tmpApkSize;
        _tmpApkSize = _cursor.getLong(_cursorIndexOfApkSize);
        _item.setApkSize(_tmpApkSize);
        final String _tmpApkIcon;
        if (_cursor.isNull(_cursorIndexOfApkIcon)) {
          _tmpApkIcon = null;
        } else {
          _tmpApkIcon = _cursor.getString(_cursorIndexOfApkIcon);
        }
        _item.setApkIcon(_tmpApkIcon);
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpOfficialWebsiteUrl;
        if (_cursor.isNull(_cursorIndexOfOfficialWebsiteUrl)) {
          _tmpOfficialWebsiteUrl = null;
        } else {
          _tmpOfficialWebsiteUrl = _cursor.getString(_cursorIndexOfOfficialWebsiteUrl);
        }
        _item.setOfficialWebsiteUrl(_tmpOfficialWebsiteUrl);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpSdkUser;
        if (_cursor.isNull(_cursorIndexOfSdkUser)) {
          _tmpSdkUser = null;
        } else {
          _tmpSdkUser = _cursor.getString(_cursorIndexOfSdkUser);
        }
        _item.setSdkUser(_tmpSdkUser);
        final String _tmpTraceID;
        if (_cursor.isNull(_cursorIndexOfTraceID)) {
          _tmpTraceID = null;
        } else {
          _tmpTraceID = _cursor.getString(_cursorIndexOfTraceID);
        }
        _item.setTraceID(_tmpTraceID);
        final String _tmpTraceUrlData;
        if (_cursor.isNull(_cursorIndexOfTraceUrlData)) {
          _tmpTraceUrlData = null;
        } else {
          _tmpTraceUrlData = _cursor.getString(_cursorIndexOfTraceUrlData);
        }
        _item.setTraceUrlData(_tmpTraceUrlData);
        final boolean _tmpShowBannerNotice;
        final int _tmp_1;
        // show_banner_notice and hide_notice use the same non-zero-means-true conversion as
        // support_mobile_net.
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowBannerNotice);
        _tmpShowBannerNotice = _tmp_1 != 0;
        _item.setShowBannerNotice(_tmpShowBannerNotice);
        final boolean _tmpHideNotice;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHideNotice);
        _tmpHideNotice = _tmp_2 != 0;
        _item.setHideNotice(_tmpHideNotice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converter classes this DAO depends on. The list is empty because every column
   * is a string, a long, or a boolean stored as an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
