/*
 * Defines the SQLite schema for seven tables, each keyed by a single text column, and plugs it
 * into Room's create, migrate, validate and open cycle. createOpenHelper wraps a delegate whose
 * methods build or drop the tables, compare each live table against its expected layout after
 * creation or migration, and forward lifecycle events to any callbacks registered on the database.
 * The invalidation tracker watches the same seven tables, and clearAllTables empties them in one
 * transaction. Each DAO accessor builds its implementation once, passing this database, so every
 * DAO shares one open helper and one tracker. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, and all five must
 * stay in step when a table is added or renamed.
 */
package com.hihonor.systemappsupdater.database.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hihonor.systemappsupdater.database.dao.IAppInfoDao;
import com.hihonor.systemappsupdater.database.dao.IAppInfoDao_Impl;
import com.hihonor.systemappsupdater.database.dao.ICallSupportAppDao;
import com.hihonor.systemappsupdater.database.dao.ICallSupportAppDao_Impl;
import com.hihonor.systemappsupdater.database.dao.IDownloadInfoDao;
import com.hihonor.systemappsupdater.database.dao.IDownloadInfoDao_Impl;
import com.hihonor.systemappsupdater.database.dao.IPatchRecordDao;
import com.hihonor.systemappsupdater.database.dao.IPatchRecordDao_Impl;
import com.hihonor.systemappsupdater.database.dao.IReqDIInfoDao;
import com.hihonor.systemappsupdater.database.dao.IReqDIInfoDao_Impl;
import com.hihonor.systemappsupdater.database.dao.IThirdAppInfoDao;
import com.hihonor.systemappsupdater.database.dao.IThirdAppInfoDao_Impl;
import com.hihonor.systemappsupdater.database.dao.IThirdDownloadInfoDao;
import com.hihonor.systemappsupdater.database.dao.IThirdDownloadInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the open helper, invalidation tracker, converter and migration metadata, and the DAO
 * instances that the abstract UpdaterDataBase declares.
 */
public final class UpdaterDataBase_Impl extends UpdaterDataBase {
  /**
   * Each DAO field starts null and is assigned at most once, inside a synchronized block. volatile
   * makes the fully built instance visible to threads that read the field without taking the lock.
   */
  private volatile IDownloadInfoDao _iDownloadInfoDao;

  private volatile IAppInfoDao _iAppInfoDao;

  private volatile IThirdAppInfoDao _iThirdAppInfoDao;

  private volatile IThirdDownloadInfoDao _iThirdDownloadInfoDao;

  private volatile ICallSupportAppDao _iCallSupportAppDao;

  private volatile IReqDIInfoDao _iReqDIInfoDao;

  private volatile IPatchRecordDao _iPatchRecordDao;

  /**
   * Builds the SQLite open helper from the Room configuration. The database name and helper
   * factory come from the configuration, while all schema knowledge lives in the delegate below.
   */
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 8 given to Delegate is the schema version that RoomOpenHelper compares with the file's
    // stored version to choose between create, migrate and destructive rebuild. Any change to the
    // tables below therefore needs this number raised, plus a migration path or a destructive
    // fallback. The two strings after the delegate are the identity hash and the legacy hash. The
    // first must equal the value written into room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each package_name has one download_info row. NOT NULL columns without a DEFAULT must be
        // supplied on every insert. download_type defaults to 0, so an insert that omits it stores
        // 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`package_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `url` TEXT, `apk_name` TEXT, `dest_file_path` TEXT, `is_auto_pause` INTEGER NOT NULL, `origin_apk_size` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, `download_type` INTEGER NOT NULL DEFAULT 0, `signature` TEXT, PRIMARY KEY(`package_name`))");
        // version_code is TEXT here, unlike the INTEGER version_code in download_info. Ordering by
        // this column alone is therefore textual, so '10' sorts before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`pkg_name` TEXT NOT NULL, `app_name` TEXT, `version_code` TEXT, `version_name` TEXT, `apk_size` INTEGER NOT NULL, `apk_name` TEXT, `icon_name` TEXT, `icon_addr` TEXT, `apk_addr` TEXT, `forced` TEXT, `signature` TEXT, `need_update` TEXT, `update_time` INTEGER NOT NULL, `desc` TEXT, `ignore_ver_code` TEXT, `content_type` TEXT, `install_info_json` TEXT, `download_type` INTEGER NOT NULL DEFAULT 0, `patch_info_json` TEXT, `sha256` TEXT, PRIMARY KEY(`pkg_name`))");
        // apk_size and refresh_time are NOT NULL with no default, so every insert into
        // third_app_info must carry both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `third_app_info` (`pkg_name` TEXT NOT NULL, `app_name` TEXT, `version_code` TEXT, `version_name` TEXT, `apk_size` INTEGER NOT NULL, `apk_name` TEXT, `icon_name` TEXT, `icon_addr` TEXT, `apk_addr` TEXT, `signature` TEXT, `refresh_time` INTEGER NOT NULL, `desc` TEXT, `call_process` TEXT, PRIMARY KEY(`pkg_name`))");
        // Repeats the download_info columns up to task_id but has no download_type or signature.
        // It adds a nullable call_process and two NOT NULL columns, refresh_time and
        // support_mobile_net, which have no defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `third_download_info` (`package_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `current_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `url` TEXT, `apk_name` TEXT, `dest_file_path` TEXT, `is_auto_pause` INTEGER NOT NULL, `origin_apk_size` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, `call_process` TEXT, `refresh_time` INTEGER NOT NULL, `support_mobile_net` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        // Apart from the key, need_check_sign is the only NOT NULL column, and it defaults to 0.
        // The *_json columns are plain TEXT, so SQLite stores whatever string is written without
        // checking its shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_support_app` (`caller_package` TEXT NOT NULL, `caller_pubkey` TEXT, `caller_sign_list_json` TEXT, `caller_pubkey_list_json` TEXT, `need_check_sign` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`caller_package`))");
        // version_code is INTEGER NOT NULL here, unlike the TEXT column in app_info.
        // show_banner_notice and hide_notice default to 0, but support_mobile_net, apk_size and
        // refresh_time have no default and must be given on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `req_di_info` (`package_name` TEXT NOT NULL, `trace_url` TEXT, `adid` TEXT, `refresh_time` INTEGER NOT NULL, `channel` TEXT, `app_name` TEXT, `download_url` TEXT, `support_mobile_net` INTEGER NOT NULL, `sign` TEXT, `process` TEXT, `apk_size` INTEGER NOT NULL, `apk_icon` TEXT, `version_name` TEXT, `version_code` INTEGER NOT NULL, `official_website_url` TEXT, `extra` TEXT, `sdk_user` TEXT, `trace_id` TEXT, `trace_url_data` TEXT, `show_banner_notice` INTEGER NOT NULL DEFAULT 0, `hide_notice` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`package_name`))");
        // Only one patch_record row can exist per pkg_name. A second insert for the same package
        // either conflicts or replaces the row, depending on the conflict strategy of the DAO that
        // writes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `patch_record` (`pkg_name` TEXT NOT NULL, `source_version_code` TEXT, `target_version_code` TEXT, `signature` TEXT, `source_signature` TEXT, `target_signature` TEXT, `code` INTEGER NOT NULL, `msg` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`pkg_name`))");
        // Created after every entity table. This table holds the hash Room reads on open to
        // confirm that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps this a single row, which INSERT OR REPLACE overwrites rather than
        // duplicates. If the stored hash differs from the identity hash passed to RoomOpenHelper,
        // opening fails with a schema-integrity error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7db84df91a8030d3123103e77322e9c')");
      }

      // Runs when Room rebuilds the file instead of migrating it. Every row in the seven tables is
      // lost, and RoomOpenHelper then calls createAllTables to recreate them empty.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `download_info`");
        db.execSQL("DROP TABLE IF EXISTS `app_info`");
        db.execSQL("DROP TABLE IF EXISTS `third_app_info`");
        db.execSQL("DROP TABLE IF EXISTS `third_download_info`");
        db.execSQL("DROP TABLE IF EXISTS `call_support_app`");
        db.execSQL("DROP TABLE IF EXISTS `req_di_info`");
        db.execSQL("DROP TABLE IF EXISTS `patch_record`");
        // Callbacks are told about the destructive migration only after all seven drops have run.
        // A DROP that throws stops the method before any callback sees the event.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a fresh file, after the tables exist. It touches no tables itself, so
      // registered callbacks see the newly created, empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // mCallbacks is null when no callback was registered, hence the guard. Callbacks are
        // invoked in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Records the open connection in the RoomDatabase field that its other methods use.
        mDatabase = db;
        // Sets up change tracking on this connection before the user callbacks below run, so the
        // tracker is ready by the time they query or write.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers so migrations can alter tables. This schema
        // declares no FTS tables (the shadow-table map in createInvalidationTracker is empty), so
        // normally there is nothing to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migration, because this schema has no FTS triggers to
      // recreate. The post-migration check is done by onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after the tables are created or migrated. It checks the tables in a fixed order,
      // and the first mismatch returns a failed result naming the table, its entity class and both
      // layouts. TableInfo.read inspects the live table in the file, so this catches a migration
      // that produced the wrong columns, types, nullability, defaults, keys or indices.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 14 equals this table's column count. Each Column takes name, type,
        // notNull, primary-key position and default value. Position 1 marks package_name as the
        // only key column, and 0 marks every other column as non-key.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsDownloadInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("current_size", new TableInfo.Column("current_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("apk_name", new TableInfo.Column("apk_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("dest_file_path", new TableInfo.Column("dest_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("is_auto_pause", new TableInfo.Column("is_auto_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("origin_apk_size", new TableInfo.Column("origin_apk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" must match the DEFAULT 0 in the CREATE statement, because the
        // live table reports its default and the comparison includes it. Removing the DEFAULT from
        // the DDL alone would fail validation.
        _columnsDownloadInfo.put("download_type", new TableInfo.Column("download_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets mean the live table must have neither. An index
        // added to download_info by plain SQL would make this comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(db, "download_info");
        // For example, if the file's download_info lacks signature, the live map has 13 columns
        // against the 14 expected. equals returns false, and the method returns a failed result
        // that prints both layouts, which makes RoomOpenHelper abort the open.
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "download_info(com.hihonor.systemappsupdater.database.entity.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        // The 20 columns of app_info. version_code and need_update are expected as nullable TEXT,
        // so a migration that created either with another type or NOT NULL would fail here.
        final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsAppInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("apk_size", new TableInfo.Column("apk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("apk_name", new TableInfo.Column("apk_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("icon_name", new TableInfo.Column("icon_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("icon_addr", new TableInfo.Column("icon_addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("apk_addr", new TableInfo.Column("apk_addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("forced", new TableInfo.Column("forced", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("need_update", new TableInfo.Column("need_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("ignore_ver_code", new TableInfo.Column("ignore_ver_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("install_info_json", new TableInfo.Column("install_info_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" for download_type mirrors DEFAULT 0 in the app_info DDL. The
        // two must change together.
        _columnsAppInfo.put("download_type", new TableInfo.Column("download_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("patch_info_json", new TableInfo.Column("patch_info_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppInfo.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppInfo = new TableInfo("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        final TableInfo _existingAppInfo = TableInfo.read(db, "app_info");
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "app_info(com.hihonor.systemappsupdater.database.entity.AppInfo).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        // The 13 columns of third_app_info. Only pkg_name, apk_size and refresh_time are expected
        // as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsThirdAppInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsThirdAppInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("apk_size", new TableInfo.Column("apk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("apk_name", new TableInfo.Column("apk_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("icon_name", new TableInfo.Column("icon_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("icon_addr", new TableInfo.Column("icon_addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("apk_addr", new TableInfo.Column("apk_addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdAppInfo.put("call_process", new TableInfo.Column("call_process", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdAppInfo = new TableInfo("third_app_info", _columnsThirdAppInfo, _foreignKeysThirdAppInfo, _indicesThirdAppInfo);
        final TableInfo _existingThirdAppInfo = TableInfo.read(db, "third_app_info");
        if (!_infoThirdAppInfo.equals(_existingThirdAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "third_app_info(com.hihonor.systemappsupdater.database.entity.ThirdAppInfo).\n"
                  + " Expected:\n" + _infoThirdAppInfo + "\n"
                  + " Found:\n" + _existingThirdAppInfo);
        }
        // The 15 columns of third_download_info. Unlike download_info, no column here carries a
        // default, so the live table must report none.
        final HashMap<String, TableInfo.Column> _columnsThirdDownloadInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsThirdDownloadInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("current_size", new TableInfo.Column("current_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("apk_name", new TableInfo.Column("apk_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("dest_file_path", new TableInfo.Column("dest_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("is_auto_pause", new TableInfo.Column("is_auto_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("origin_apk_size", new TableInfo.Column("origin_apk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("call_process", new TableInfo.Column("call_process", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdDownloadInfo.put("support_mobile_net", new TableInfo.Column("support_mobile_net", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdDownloadInfo = new TableInfo("third_download_info", _columnsThirdDownloadInfo, _foreignKeysThirdDownloadInfo, _indicesThirdDownloadInfo);
        final TableInfo _existingThirdDownloadInfo = TableInfo.read(db, "third_download_info");
        if (!_infoThirdDownloadInfo.equals(_existingThirdDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "third_download_info(com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo).\n"
                  + " Expected:\n" + _infoThirdDownloadInfo + "\n"
                  + " Found:\n" + _existingThirdDownloadInfo);
        }
        // The 5 columns of call_support_app, keyed by caller_package rather than a pkg_name
        // column.
        final HashMap<String, TableInfo.Column> _columnsCallSupportApp = new HashMap<String, TableInfo.Column>(5);
        _columnsCallSupportApp.put("caller_package", new TableInfo.Column("caller_package", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallSupportApp.put("caller_pubkey", new TableInfo.Column("caller_pubkey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallSupportApp.put("caller_sign_list_json", new TableInfo.Column("caller_sign_list_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallSupportApp.put("caller_pubkey_list_json", new TableInfo.Column("caller_pubkey_list_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must agree with need_check_sign's DEFAULT 0 in the CREATE statement.
        _columnsCallSupportApp.put("need_check_sign", new TableInfo.Column("need_check_sign", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallSupportApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallSupportApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallSupportApp = new TableInfo("call_support_app", _columnsCallSupportApp, _foreignKeysCallSupportApp, _indicesCallSupportApp);
        final TableInfo _existingCallSupportApp = TableInfo.read(db, "call_support_app");
        if (!_infoCallSupportApp.equals(_existingCallSupportApp)) {
          return new RoomOpenHelper.ValidationResult(false, "call_support_app(com.hihonor.systemappsupdater.database.entity.CallSupportApp).\n"
                  + " Expected:\n" + _infoCallSupportApp + "\n"
                  + " Found:\n" + _existingCallSupportApp);
        }
        // The 21 columns of req_di_info, the largest table. package_name is the sole key.
        final HashMap<String, TableInfo.Column> _columnsReqDiInfo = new HashMap<String, TableInfo.Column>(21);
        _columnsReqDiInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("trace_url", new TableInfo.Column("trace_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("adid", new TableInfo.Column("adid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("support_mobile_net", new TableInfo.Column("support_mobile_net", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("process", new TableInfo.Column("process", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("apk_size", new TableInfo.Column("apk_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("apk_icon", new TableInfo.Column("apk_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("official_website_url", new TableInfo.Column("official_website_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("sdk_user", new TableInfo.Column("sdk_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("trace_id", new TableInfo.Column("trace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("trace_url_data", new TableInfo.Column("trace_url_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // show_banner_notice and hide_notice are the only two columns in this table expected to
        // carry a default, "0" for both.
        _columnsReqDiInfo.put("show_banner_notice", new TableInfo.Column("show_banner_notice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReqDiInfo.put("hide_notice", new TableInfo.Column("hide_notice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReqDiInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReqDiInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReqDiInfo = new TableInfo("req_di_info", _columnsReqDiInfo, _foreignKeysReqDiInfo, _indicesReqDiInfo);
        final TableInfo _existingReqDiInfo = TableInfo.read(db, "req_di_info");
        if (!_infoReqDiInfo.equals(_existingReqDiInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "req_di_info(com.hihonor.systemappsupdater.database.entity.ReqDIInfo).\n"
                  + " Expected:\n" + _infoReqDiInfo + "\n"
                  + " Found:\n" + _existingReqDiInfo);
        }
        // The 9 columns of patch_record. code and time are the only NOT NULL columns besides the
        // key.
        final HashMap<String, TableInfo.Column> _columnsPatchRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsPatchRecord.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("source_version_code", new TableInfo.Column("source_version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("target_version_code", new TableInfo.Column("target_version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("source_signature", new TableInfo.Column("source_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("target_signature", new TableInfo.Column("target_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPatchRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPatchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPatchRecord = new TableInfo("patch_record", _columnsPatchRecord, _foreignKeysPatchRecord, _indicesPatchRecord);
        final TableInfo _existingPatchRecord = TableInfo.read(db, "patch_record");
        if (!_infoPatchRecord.equals(_existingPatchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "patch_record(com.hihonor.systemappsupdater.database.entity.PatchRecord).\n"
                  + " Expected:\n" + _infoPatchRecord + "\n"
                  + " Found:\n" + _existingPatchRecord);
        }
        // Reached only when all seven live tables match their expected layouts. A success result
        // carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7db84df91a8030d3123103e77322e9c", "f68cfc22250eca404c8a6ca808a27f2f");
    // The file name comes from configuration.name. Room passes a null name for an in-memory
    // database, in which case no file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory is the one set on the Room builder. The RoomOpenHelper callback above receives
    // its create, upgrade, downgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers are notified by table name, so a table left out of this list would never report its
   * changes.
   */
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_info","app_info","third_app_info","third_download_info","call_support_app","req_di_info","patch_record");
  }

  /**
   * Deletes every row in all seven tables but keeps the schema and the stored identity hash.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, checkpoint and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `app_info`");
      _db.execSQL("DELETE FROM `third_app_info`");
      _db.execSQL("DELETE FROM `third_download_info`");
      _db.execSQL("DELETE FROM `call_support_app`");
      _db.execSQL("DELETE FROM `req_di_info`");
      _db.execSQL("DELETE FROM `patch_record`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws. Without the setTransactionSuccessful call
      // it rolls back, leaving all tables as they were.
      super.endTransaction();
      // A full write-ahead-log checkpoint writes the committed deletions into the main file before
      // VACUUM. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller still holds an outer
      // transaction the step is skipped, and the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this to
   * check that converters given to the builder cover what each DAO needs.
   */
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IDownloadInfoDao.class, IDownloadInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IAppInfoDao.class, IAppInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IThirdAppInfoDao.class, IThirdAppInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IThirdDownloadInfoDao.class, IThirdDownloadInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IReqDIInfoDao.class, IReqDIInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ICallSupportAppDao.class, ICallSupportAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IPatchRecordDao.class, IPatchRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration spec needs to be registered on the builder.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so upgrades from earlier versions depend on migrations added to the
   * builder or on destructive fallback.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common case. The second null check
   * inside the lock stops two threads that both saw null from building two instances.
   */
  @Override
  public IDownloadInfoDao downloadInfoDao() {
    if (_iDownloadInfoDao != null) {
      return _iDownloadInfoDao;
    } else {
      synchronized(this) {
        if(_iDownloadInfoDao == null) {
          _iDownloadInfoDao = new IDownloadInfoDao_Impl(this);
        }
        return _iDownloadInfoDao;
      }
    }
  }

  /**
   * Same single-instance pattern as downloadInfoDao, locking on this database, for the app_info
   * DAO.
   */
  @Override
  public IAppInfoDao appInfoDao() {
    if (_iAppInfoDao != null) {
      return _iAppInfoDao;
    } else {
      synchronized(this) {
        if(_iAppInfoDao == null) {
          _iAppInfoDao = new IAppInfoDao_Impl(this);
        }
        return _iAppInfoDao;
      }
    }
  }

  /**
   * Same single-instance pattern, for the third_app_info DAO. It shares the lock on this object
   * with every other accessor.
   */
  @Override
  public IThirdAppInfoDao thirdAppInfoDao() {
    if (_iThirdAppInfoDao != null) {
      return _iThirdAppInfoDao;
    } else {
      synchronized(this) {
        if(_iThirdAppInfoDao == null) {
          _iThirdAppInfoDao = new IThirdAppInfoDao_Impl(this);
        }
        return _iThirdAppInfoDao;
      }
    }
  }

  /**
   * Same single-instance pattern, for the third_download_info DAO.
   */
  @Override
  public IThirdDownloadInfoDao thirdDownloadInfoDao() {
    if (_iThirdDownloadInfoDao != null) {
      return _iThirdDownloadInfoDao;
    } else {
      synchronized(this) {
        if(_iThirdDownloadInfoDao == null) {
          _iThirdDownloadInfoDao = new IThirdDownloadInfoDao_Impl(this);
        }
        return _iThirdDownloadInfoDao;
      }
    }
  }

  /**
   * Same single-instance pattern, for the call_support_app DAO.
   */
  @Override
  public ICallSupportAppDao callSupportAppDao() {
    if (_iCallSupportAppDao != null) {
      return _iCallSupportAppDao;
    } else {
      synchronized(this) {
        if(_iCallSupportAppDao == null) {
          _iCallSupportAppDao = new ICallSupportAppDao_Impl(this);
        }
        return _iCallSupportAppDao;
      }
    }
  }

  /**
   * Same single-instance pattern, for the req_di_info DAO.
   */
  @Override
  public IReqDIInfoDao reqDIInfoDao() {
    if (_iReqDIInfoDao != null) {
      return _iReqDIInfoDao;
    } else {
      synchronized(this) {
        if(_iReqDIInfoDao == null) {
          _iReqDIInfoDao = new IReqDIInfoDao_Impl(this);
        }
        return _iReqDIInfoDao;
      }
    }
  }

  /**
   * Same single-instance pattern, for the patch_record DAO. Like the others, it is built with this
   * database, so its queries share the one open helper and tracker.
   */
  @Override
  public IPatchRecordDao patchRecordDao() {
    if (_iPatchRecordDao != null) {
      return _iPatchRecordDao;
    } else {
      synchronized(this) {
        if(_iPatchRecordDao == null) {
          _iPatchRecordDao = new IPatchRecordDao_Impl(this);
        }
        return _iPatchRecordDao;
      }
    }
  }
}
