/*
 * Stores cached DNS lookup results in the SQLite table dns_data through one shared instance.
 * open() must run first, because it is the only place that assigns the database field that every
 * other method reads. Writers turn a CacheEntry into a row and store its tags joined with ';' in
 * the ips column. Readers split that column back into tags, so an IP list survives the round trip
 * as long as no element contains ';'. Most operations catch exceptions from their database work
 * and log them through Logger2 instead of throwing, and the queries then return an empty list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于操作DNS数据表的DAO
 *
 */
public class DnsDao {
    public static final String TAG = "DnsDao";
    /**
     * Created when the class loads, and getInstance() only returns it, so all callers share one
     * database handle and one opened flag.
     */
    public static final DnsDao INSTANCE = new DnsDao();
    /**
     * Null until open() assigns it; the other methods call isOpen() on it without a null check, so
     * they depend on open() having run.
     */
    public SQLiteDatabase database;
    /**
     * The first open() call sets this to true and this class never sets it back to false, not even
     * in close(), so every later open() call only logs.
     */
    public final AtomicBoolean isOpened = new AtomicBoolean(false);

    public static DnsDao getInstance() {
        return INSTANCE;
    }

    /**
     * 清空表中的所有数据
     */
    public void clear() {
        try {
            // The check and the DELETE share the try block, so an exception from either one is
            // logged as an error instead of thrown.
            if (database.isOpen()) {
                database.execSQL("DELETE FROM dns_data");
            } else {
                Logger2.warn(TAG, "clean: The database is closed. it should be open.");
            }
        } catch (Exception e) {
            Logger2.error(TAG, "clean: " + e.getMessage());
        }
    }

    /**
     * 关闭数据库
     */
    public void close() {
        // The null check lets this run before open() without failing, and a second call does
        // nothing. isOpened stays true, so calling open() after close() takes its already-opened
        // branch and does not reopen the database.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * 清除指定域名的DNS缓存
     *
     * @param host 域名
     */
    public void deleteByHost(String host) {
        try {
            if (database.isOpen()) {
                // The host is bound as a parameter and matched exactly; a host with no row deletes
                // nothing and raises no error.
                database.delete("dns_data", "host=?", new String[]{host});
            } else {
                Logger2.warn(TAG, "delete: The database is closed. it should be open.");
            }
        } catch (Exception e) {
            Logger2.error(TAG, "delete: " + e.getMessage());
        }
    }

    /**
     * 插入一条DNS数据记录
     * 注意：请确保数据中不存在需要插入的域名
     *
     * @param entry DNS数据
     */
    public void insert(@NonNull CacheEntry entry) {
        // No isOpen() check comes first here, so any failure is raised inside the try and logged
        // as a warning; the row id that insert() returns, or -1 on error, is discarded, so a
        // rejected row goes unreported.
        try {
            ContentValues values = new ContentValues();
            // A null key or label is stored as an empty string, so this method never writes null
            // to host or dns_server_ip.
            values.put("host", nullToEmpty(entry.getKey()));
            values.put("ips", String.join(";", entry.getTags()));
            values.put("dns_type", entry.getType());
            values.put("ttl", entry.getMinInterval());
            values.put("dns_server_ip", nullToEmpty(entry.getLabel()));
            values.put("modify_time", entry.getTimestamp());

            database.insert("dns_data", null, values);
        } catch (Exception e) {
            Logger2.warn(TAG, "insert: " + e.getMessage());
        }

    }

    /**
     * 插入或更新一条DNS数据
     * 注意：通过替换的方式插入数据，请谨慎使用。
     *
     * @param entry DNS数据
     */
    public void insertOrUpdate(@NonNull CacheEntry entry) {
        if (!database.isOpen()) {
            Logger2.warn(TAG, "insertOrUpdate: The database is closed. it should be open.");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("host", nullToEmpty(entry.getKey()));
            values.put("ips", String.join(";", entry.getTags()));
            values.put("dns_type", entry.getType());
            values.put("ttl", entry.getMinInterval());
            values.put("dns_server_ip", nullToEmpty(entry.getLabel()));
            values.put("modify_time", entry.getTimestamp());

            // replace() runs SQLite INSERT OR REPLACE, so a row that breaks a uniqueness
            // constraint is deleted and the new row is inserted. It returns the new row id, or -1
            // on error.
            long index = database.replace("dns_data", null, values);
            Logger2.info(TAG, "insertOrUpdate: index=" + index);
        } catch (Exception e) {
            Logger2.warn(TAG, "insert: " + e.getMessage());
        }

    }

    /**
     * 打开数据库
     * 仅能执行一次打开命令，重复打开不生效。且必须在其他操作前执行。
     *
     * @param context context
     */
    public synchronized void open(@NonNull Context context) {
        // compareAndSet lets only the first caller build the helper, and because the method is
        // synchronized a concurrent caller waits until that first open has finished.
        if (isOpened.compareAndSet(false, true)) {
            SQLiteOpenHelper dbHelper = new DnsDbHelper(context.getApplicationContext());
            if (database == null || !database.isOpen()) {
                // getWritableDatabase() may create or upgrade the schema through DnsDbHelper, so
                // the first open can be slow, and nothing here catches what it throws.
                database = dbHelper.getWritableDatabase();
            }
        } else {
            Logger2.info(TAG, "open: database is opened.");
        }
    }

    /**
     * 按域名从数据库中查找DNS数据
     *
     * @param hosts 域名
     * @return DNS数据集合
     */
    @NonNull
    public List<CacheEntry> queryByHosts(@NonNull String... hosts) {
        if (!database.isOpen()) {
            Logger2.warn(TAG, "queryAll: The database is closed. it should be open.");
            return Collections.emptyList();
        }

        final String[] columns = {"host",
                "ips",
                "dns_type",
                "ttl",
                "dns_server_ip",
                "modify_time"};

        // Builds one '?' per host. For example, hosts ("a.com", "b.com") give the selection "host
        // in(?,?)" with both names bound as arguments, so host names never become part of the SQL
        // text.
        final String[] values = new String[hosts.length];
        Arrays.fill(values, "?");
        final String selection = "host in(" + String.join(",", values) + ")";

        try (Cursor cursor = database.query("dns_data", columns, selection, hosts, null, null, null)) {
            if (cursor == null) {
                return Collections.emptyList();
            }

            List<CacheEntry> list = new ArrayList<>();
            // A host with no stored row adds no entry, and a host passed twice still matches each
            // stored row only once.
            while (cursor.moveToNext()) {
                final String host = cursor.getString(cursor.getColumnIndex("host"));
                final CacheEntry.Builder entryBuilder = new CacheEntry.Builder(host);
                final String ips = cursor.getString(cursor.getColumnIndex("ips"));
                // A null or empty column leaves the tags unset; splitting "" would give a list
                // holding one empty string.
                if (ips != null && !ips.isEmpty()) {
                    entryBuilder.setTags(Arrays.asList(ips.split(";")));
                }
                entryBuilder.setType(cursor.getInt(cursor.getColumnIndex("dns_type")));
                entryBuilder.setMinInterval(cursor.getInt(cursor.getColumnIndex("ttl")));
                entryBuilder.setLabel(cursor.getString(cursor.getColumnIndex("dns_server_ip")));
                entryBuilder.setTimestamp(cursor.getLong(cursor.getColumnIndex("modify_time")));
                entryBuilder.setEnabled(true);

                list.add(entryBuilder.build());
            }
            return list;
        } catch (Exception e) {
            Logger2.warn(TAG, "query: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * 从数据库中查出全部的DNS数据
     *
     * @return DNS数据集合
     */
    public List<CacheEntry> queryAll() {
        if (!database.isOpen()) {
            Logger2.warn(TAG, "queryAll: The database is closed. it should be open.");
            return Collections.emptyList();
        }

        // Uses the same row-to-entry mapping as queryByHosts, applied to every row. Columns are
        // looked up by name, so SELECT * gives the same result.
        try (Cursor cursor = database.rawQuery("SELECT * FROM dns_data", null)) {
            if (cursor == null) {
                return Collections.emptyList();
            }

            List<CacheEntry> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                final String host = cursor.getString(cursor.getColumnIndex("host"));
                final CacheEntry.Builder entryBuilder = new CacheEntry.Builder(host);
                final String ips = cursor.getString(cursor.getColumnIndex("ips"));
                if (ips != null && !ips.isEmpty()) {
                    entryBuilder.setTags(Arrays.asList(ips.split(";")));
                }
                entryBuilder.setType(cursor.getInt(cursor.getColumnIndex("dns_type")));
                entryBuilder.setMinInterval(cursor.getInt(cursor.getColumnIndex("ttl")));
                entryBuilder.setLabel(cursor.getString(cursor.getColumnIndex("dns_server_ip")));
                entryBuilder.setTimestamp(cursor.getLong(cursor.getColumnIndex("modify_time")));
                entryBuilder.setEnabled(true);

                list.add(entryBuilder.build());
            }
            return list;
        } catch (Exception e) {
            Logger2.warn(TAG, "queryAll: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    @NonNull
    public final String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * 更新DNS数据
     * 请确保数据存在
     *
     * @param entry DNS数据
     */
    public void update(@NonNull CacheEntry entry) {
        if (!database.isOpen()) {
            Logger2.warn(TAG, "update: The database is closed. it should be open.");
            return;
        }
        try {
            final ContentValues values = new ContentValues();
            values.put("host", nullToEmpty(entry.getKey()));
            values.put("ips", String.join(";", entry.getTags()));
            values.put("dns_type", entry.getType());
            values.put("ttl", entry.getMinInterval());
            values.put("dns_server_ip", nullToEmpty(entry.getLabel()));
            values.put("modify_time", entry.getTimestamp());

            final String whereClause = "host=?";
            final String[] whereArgs = new String[]{entry.getKey()};

            // All columns, including host, are overwritten on rows whose host equals the key; if
            // no row matches, nothing is written and no error is raised.
            database.update("dns_data", values, whereClause, whereArgs);
        } catch (Exception e) {
            Logger2.warn(TAG, "update: " + e.getMessage());
        }
    }

    /**
     * 更新DNS缓存的ips
     * 请确保数据存在
     *
     * @param host 域名
     * @param ips  DNS解析结果ip集合
     */
    public void updateIps(@NonNull String host, @NonNull List<String> ips) {
        if (!database.isOpen()) {
            Logger2.warn(TAG, "updateIps: The database is closed. it should be open first.");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // Only ips changes; ttl, modify_time and the other columns keep their stored values.
            values.put("ips", String.join(";", ips));

            final String whereClause = "host=?";
            final String[] whereArgs = new String[]{host};
            database.update("dns_data", values, whereClause, whereArgs);
        } catch (Exception e) {
            Logger2.warn(TAG, "update: " + e.getMessage());
        }
    }
}
