/*
 * A Room DAO over the `record` table. It inserts RecordEntity rows, deletes rows by event and
 * caller, by a timestamp cutoff, or all at once, and reads rows back within an exclusive dailyTime
 * or monthlyTime window. Write statements are built once in the constructor and acquired and
 * released on each call. Each write runs in its own transaction, which commits only if execution
 * returns without throwing. Queries map each cursor row to a new RecordEntity one column at a
 * time.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDao2 implements RecordDao {
   public final RoomDatabase db;
   public final EntityInsertionAdapter<RecordEntity> insertionAdapter;
   /**
    * Each shared statement is reused across calls, so every acquire must be matched by a release,
    * which the finally blocks below do.
    */
   public final SharedSQLiteStatement deleteByEventAndCallerStatement;
   public final SharedSQLiteStatement deleteBeforeStatement;
   public final SharedSQLiteStatement deleteByEventAndCallerBeforeStatement;
   public final SharedSQLiteStatement deleteAllStatement;

   public RecordDao2(RoomDatabase database) {
      db = database;
      insertionAdapter = new EntityInsertionAdapter<RecordEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
            // The bind positions follow the column order in createQuery, with id at position 1 and
            // monthlyTime at position 6.
            stmt.bindLong(1, value.getId());
            // A null string is bound as SQL NULL instead of being passed to bindString.
            if (value.getEventId() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getEventId());
            }
            if (value.getCaller() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getCaller());
            }
            stmt.bindLong(4, value.getTimestamp());
            stmt.bindLong(5, value.getDailyTime());
            stmt.bindLong(6, value.getMonthlyTime());
         }

         @Override
         public String createQuery() {
            // nullif sends an id of 0 as NULL, while any other id is inserted as given. OR ABORT
            // makes a constraint violation fail the insert.
            return "INSERT OR ABORT INTO `record` (`id`,`eventId`,`caller`,`timestamp`,`dailyTime`,`monthlyTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }
      };
      deleteByEventAndCallerStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // A NULL argument never satisfies "=", so a null eventId or caller matches no rows.
            return "DELETE FROM record WHERE eventId=(?) AND caller=(?)";
         }
      };
      deleteBeforeStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // The comparison is strict: a cutoff of 1000 deletes a row at 999 and keeps one at
            // 1000.
            return "DELETE FROM record WHERE timestamp<(?)";
         }
      };
      deleteByEventAndCallerBeforeStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM record WHERE eventId=(?) AND caller=(?) AND timestamp<(?)";
         }
      };
      deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM record";
         }
      };
   }

   // No type converters are used by this DAO
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public int deleteByEventAndCaller(final String eventId, final String caller) {
      // The check runs before the statement is acquired, so a failing check leaves nothing to
      // release.
      db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = deleteByEventAndCallerStatement.acquire();
      if (eventId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, eventId);
      }
      if (caller == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, caller);
      }
      // The transaction starts only after all parameters are bound.
      db.beginTransaction();
      int deleted;
      try {
         // The result is the number of rows the DELETE removed, which is zero when nothing
         // matched.
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         // If setTransactionSuccessful was not reached, ending the transaction rolls back the
         // delete. The statement goes back to its shared owner in every case.
         db.endTransaction();
         deleteByEventAndCallerStatement.release(statement);
      }
      return deleted;
   }

   @Override
   public int deleteBefore(final long earliestTime) {
      db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = deleteBeforeStatement.acquire();
      // Rows stamped exactly at earliestTime survive.
      statement.bindLong(1, earliestTime);
      db.beginTransaction();
      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         deleteBeforeStatement.release(statement);
      }
      return deleted;
   }

   @Override
   public int deleteAll() {
      db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = deleteAllStatement.acquire();
      db.beginTransaction();
      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         deleteAllStatement.release(statement);
      }
      return deleted;
   }

   @Override
   public List<RecordEntity> queryDaily(final String eventId, final String caller, final long startDaily, final long endDaily) {
      // Both bounds are exclusive: with startDaily 10 and endDaily 20, rows with dailyTime 10 or
      // 20 are left out and 11 through 19 are returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record WHERE eventId=(?) AND caller=(?) AND dailyTime > (?) AND dailyTime < (?)",
            4);
      if (eventId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, eventId);
      }
      if (caller == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, caller);
      }
      query.bindLong(3, startDaily);
      query.bindLong(4, endDaily);
      // Unlike the write methods, the queries run this check after binding, just before the query
      // is executed.
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      List<RecordEntity> list;
      try {
         // SELECT * must expose each of these columns, or getColumnIndexOrThrow throws before any
         // row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
         int callerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caller");
         int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
         int dailyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTime");
         int monthlyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthlyTime");
         // The list is sized from the cursor's row count; it stays empty when nothing matches.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            RecordEntity record = new RecordEntity();
            record.setId(cursor.getInt(idIndex));
            // A NULL eventId or caller column becomes a null field on the entity.
            record.setEventId(cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex));
            record.setCaller(cursor.isNull(callerIndex) ? null : cursor.getString(callerIndex));
            record.setTimestamp(cursor.getLong(timestampIndex));
            record.setDailyTime(cursor.getLong(dailyTimeIndex));
            record.setMonthlyTime(cursor.getLong(monthlyTimeIndex));
            list.add(record);
         }
      } finally {
         // The cursor closes and the pooled query is released even if mapping a row throws, so the
         // query must not be reused after this point.
         cursor.close();
         query.release();
      }
      return list;
   }

   @Override
   public int deleteByEventAndCallerBefore(final String eventId, final String caller, final long earliestTime) {
      db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = deleteByEventAndCallerBeforeStatement.acquire();
      if (eventId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, eventId);
      }
      if (caller == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, caller);
      }
      statement.bindLong(3, earliestTime);
      db.beginTransaction();
      int deleted;
      try {
         deleted = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
         deleteByEventAndCallerBeforeStatement.release(statement);
      }
      return deleted;
   }

   @Override
   public long foregroundProcessing(final RecordEntity recordPo) {
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      long insertedId;
      try {
         insertedId = insertionAdapter.insertAndReturnId(recordPo);
         db.setTransactionSuccessful();
      } finally {
         // No release is needed here because the insertion adapter acquires and releases its own
         // statement.
         db.endTransaction();
      }
      return insertedId;
   }

   @Override
   public List<RecordEntity> queryMonthly(final String eventId, final String caller, final long startMonthly, final long endMonthly) {
      // Same exclusive-window rule as queryDaily, applied to monthlyTime: rows equal to
      // startMonthly or endMonthly are excluded.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record WHERE eventId=(?) AND caller=(?) AND monthlyTime > (?) AND monthlyTime < (?)",
            4);
      if (eventId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, eventId);
      }
      if (caller == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, caller);
      }
      query.bindLong(3, startMonthly);
      query.bindLong(4, endMonthly);
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      List<RecordEntity> list;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
         int callerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caller");
         int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
         int dailyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTime");
         int monthlyTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monthlyTime");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            RecordEntity record = new RecordEntity();
            record.setId(cursor.getInt(idIndex));
            record.setEventId(cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex));
            record.setCaller(cursor.isNull(callerIndex) ? null : cursor.getString(callerIndex));
            record.setTimestamp(cursor.getLong(timestampIndex));
            record.setDailyTime(cursor.getLong(dailyTimeIndex));
            record.setMonthlyTime(cursor.getLong(monthlyTimeIndex));
            list.add(record);
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }
}
