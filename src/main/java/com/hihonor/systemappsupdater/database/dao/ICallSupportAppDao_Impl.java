/*
 * Implements the call_support_app DAO on a RoomDatabase, mapping CallSupportApp objects to and
 * from rows keyed by caller_package. The constructor builds reusable statement holders
 * (insert-or-replace, delete by key, update by key, and a shared delete-all). The write methods
 * run these between beginTransaction, setTransactionSuccessful and endTransaction, so a thrown
 * exception rolls the write back. The two reads acquire a pooled RoomSQLiteQuery, bind arguments,
 * read the cursor by column name, and close the cursor and release the statement in finally. Each
 * of the seven interface methods first asserts it is not being called inside a suspending
 * transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.systemappsupdater.database.entity.CallSupportApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ICallSupportAppDao_Impl implements ICallSupportAppDao {
  // Database that every adapter below and every transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes all five columns; with INSERT OR REPLACE, a row that already has the same
  // caller_package is replaced rather than causing a conflict error.
  private final EntityInsertionAdapter<CallSupportApp> __insertionAdapterOfCallSupportApp;

  private final EntityDeletionOrUpdateAdapter<CallSupportApp> __deletionAdapterOfCallSupportApp;

  private final EntityDeletionOrUpdateAdapter<CallSupportApp> __updateAdapterOfCallSupportApp;

  private final SharedSQLiteStatement __preparedStmtOfClearInfo;

  public ICallSupportAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallSupportApp = new EntityInsertionAdapter<CallSupportApp>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based bind indexes in bind below: caller_package is 1
        // and need_check_sign is 5.
        return "INSERT OR REPLACE INTO `call_support_app` (`caller_package`,`caller_pubkey`,`caller_sign_list_json`,`caller_pubkey_list_json`,`need_check_sign`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallSupportApp value) {
        // Each nullable string is bound as NULL explicitly rather than being handed to bindString.
        if (value.getCallerPackage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallerPackage());
        }
        if (value.getCallerPubkey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallerPubkey());
        }
        if (value.getCallerSignListJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerSignListJson());
        }
        if (value.getCallerPubkeyListJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerPubkeyListJson());
        }
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the read methods turn it back into a boolean
        // with a != 0 test.
        _tmp = value.isNeedCheckSign() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfCallSupportApp = new EntityDeletionOrUpdateAdapter<CallSupportApp>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on caller_package alone, so the other fields of the passed object
        // play no part. A null package binds NULL, and "= NULL" matches no row, so the delete
        // removes nothing.
        return "DELETE FROM `call_support_app` WHERE `caller_package` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallSupportApp value) {
        if (value.getCallerPackage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallerPackage());
        }
      }
    };
    this.__updateAdapterOfCallSupportApp = new EntityDeletionOrUpdateAdapter<CallSupportApp>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6, the WHERE key, is bound from the same getter as parameter 1, so an update
        // rewrites the row that has this package and never moves it to another key.
        return "UPDATE OR ABORT `call_support_app` SET `caller_package` = ?,`caller_pubkey` = ?,`caller_sign_list_json` = ?,`caller_pubkey_list_json` = ?,`need_check_sign` = ? WHERE `caller_package` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallSupportApp value) {
        if (value.getCallerPackage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCallerPackage());
        }
        if (value.getCallerPubkey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallerPubkey());
        }
        if (value.getCallerSignListJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerSignListJson());
        }
        if (value.getCallerPubkeyListJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerPubkeyListJson());
        }
        final int _tmp;
        _tmp = value.isNeedCheckSign() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Sixth binding repeats the key for the WHERE clause. It must stay in step with binding 1,
        // or the update would miss the row.
        if (value.getCallerPackage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallerPackage());
        }
      }
    };
    // The delete-all statement is compiled once and lent out by acquire; clearInfo hands it back
    // with release after each use.
    this.__preparedStmtOfClearInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from call_support_app";
        return _query;
      }
    };
  }

  @Override
  public long insertInfo(final CallSupportApp info) {
    // Transaction pattern shared by the write methods: setTransactionSuccessful is reached only if
    // the write did not throw, so endTransaction in finally commits on success and rolls back
    // otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite rowid of the row that was written.
      final long _result = __insertionAdapterOfCallSupportApp.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertInfoList(final List<CallSupportApp> info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception partway through rolls back
      // every element. The array holds one rowid per element, in list order.
      final long[] _result = __insertionAdapterOfCallSupportApp.insertAndReturnIdsArray(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateInfo(final CallSupportApp info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 if a row with this caller_package exists, 0
      // if none does.
      final int _total = __updateAdapterOfCallSupportApp.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteInfo(final CallSupportApp info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 when no row has this caller_package.
      final int _total = __deletionAdapterOfCallSupportApp.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallSupportApp> queryAll() {
    final String _sql = "select * from call_support_app";
    // The query takes no arguments; the pooled statement is given back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of yielding wrong fields.
      final int _cursorIndexOfCallerPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_package");
      final int _cursorIndexOfCallerPubkey = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_pubkey");
      final int _cursorIndexOfCallerSignListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_sign_list_json");
      final int _cursorIndexOfCallerPubkeyListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_pubkey_list_json");
      final int _cursorIndexOfNeedCheckSign = CursorUtil.getColumnIndexOrThrow(_cursor, "need_check_sign");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<CallSupportApp> _result = new ArrayList<CallSupportApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallSupportApp _item;
        _item = new CallSupportApp();
        final String _tmpCallerPackage;
        if (_cursor.isNull(_cursorIndexOfCallerPackage)) {
          _tmpCallerPackage = null;
        } else {
          _tmpCallerPackage = _cursor.getString(_cursorIndexOfCallerPackage);
        }
        _item.setCallerPackage(_tmpCallerPackage);
        final String _tmpCallerPubkey;
        if (_cursor.isNull(_cursorIndexOfCallerPubkey)) {
          _tmpCallerPubkey = null;
        } else {
          _tmpCallerPubkey = _cursor.getString(_cursorIndexOfCallerPubkey);
        }
        _item.setCallerPubkey(_tmpCallerPubkey);
        final String _tmpCallerSignListJson;
        if (_cursor.isNull(_cursorIndexOfCallerSignListJson)) {
          _tmpCallerSignListJson = null;
        } else {
          _tmpCallerSignListJson = _cursor.getString(_cursorIndexOfCallerSignListJson);
        }
        _item.setCallerSignListJson(_tmpCallerSignListJson);
        final String _tmpCallerPubkeyListJson;
        if (_cursor.isNull(_cursorIndexOfCallerPubkeyListJson)) {
          _tmpCallerPubkeyListJson = null;
        } else {
          _tmpCallerPubkeyListJson = _cursor.getString(_cursorIndexOfCallerPubkeyListJson);
        }
        _item.setCallerPubkeyListJson(_tmpCallerPubkeyListJson);
        final boolean _tmpNeedCheckSign;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedCheckSign);
        // Any non-zero stored value reads as true; 0 reads as false.
        _tmpNeedCheckSign = _tmp != 0;
        _item.setNeedCheckSign(_tmpNeedCheckSign);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CallSupportApp getInfoByPkgName(final String pkgName) {
    // LIKE is used instead of "=", so % and _ in pkgName act as wildcards. For example, "com.%"
    // matches every package that starts with "com.". SQLite's default LIKE also ignores ASCII
    // case.
    final String _sql = "select * from call_support_app where caller_package like?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName binds NULL; "LIKE NULL" is never true, so no row matches and the method
    // returns null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCallerPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_package");
      final int _cursorIndexOfCallerPubkey = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_pubkey");
      final int _cursorIndexOfCallerSignListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_sign_list_json");
      final int _cursorIndexOfCallerPubkeyListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_pubkey_list_json");
      final int _cursorIndexOfNeedCheckSign = CursorUtil.getColumnIndexOrThrow(_cursor, "need_check_sign");
      final CallSupportApp _result;
      // Only the first matching row is read. With no ORDER BY, SQLite does not define which row
      // comes first when a wildcard pattern matches several rows.
      if(_cursor.moveToFirst()) {
        _result = new CallSupportApp();
        final String _tmpCallerPackage;
        if (_cursor.isNull(_cursorIndexOfCallerPackage)) {
          _tmpCallerPackage = null;
        } else {
          _tmpCallerPackage = _cursor.getString(_cursorIndexOfCallerPackage);
        }
        _result.setCallerPackage(_tmpCallerPackage);
        final String _tmpCallerPubkey;
        if (_cursor.isNull(_cursorIndexOfCallerPubkey)) {
          _tmpCallerPubkey = null;
        } else {
          _tmpCallerPubkey = _cursor.getString(_cursorIndexOfCallerPubkey);
        }
        _result.setCallerPubkey(_tmpCallerPubkey);
        final String _tmpCallerSignListJson;
        if (_cursor.isNull(_cursorIndexOfCallerSignListJson)) {
          _tmpCallerSignListJson = null;
        } else {
          _tmpCallerSignListJson = _cursor.getString(_cursorIndexOfCallerSignListJson);
        }
        _result.setCallerSignListJson(_tmpCallerSignListJson);
        final String _tmpCallerPubkeyListJson;
        if (_cursor.isNull(_cursorIndexOfCallerPubkeyListJson)) {
          _tmpCallerPubkeyListJson = null;
        } else {
          _tmpCallerPubkeyListJson = _cursor.getString(_cursorIndexOfCallerPubkeyListJson);
        }
        _result.setCallerPubkeyListJson(_tmpCallerPubkeyListJson);
        final boolean _tmpNeedCheckSign;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedCheckSign);
        _tmpNeedCheckSign = _tmp != 0;
        _result.setNeedCheckSign(_tmpNeedCheckSign);
      } else {
        // No matching row is reported as null rather than as an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int clearInfo() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. It is released only after
    // endTransaction, so it is never handed out while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearInfo.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted; 0 on an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearInfo.release(_stmt);
    }
  }

  // Returns an empty list: every column is a string or the boolean stored as an integer, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
