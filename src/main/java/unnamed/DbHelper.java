/*
 * Builds a Room database for the updater, stored in the file updater.db, and holds the schema
 * migrations that step an existing database from version 1 up to 8. getInstance creates the helper
 * on first use through a nested holder class, and the constructor builds the database at once, so
 * the app context from UpdaterState must be ready before that first call. Each migration changes
 * tables with raw SQL, and Room chains the steps by their start and end versions. In non-debug
 * builds a missing upgrade path or a downgrade wipes and recreates the database instead of
 * failing, and the callback reports that reset as an error.
 */
package unnamed;

import android.database.sqlite.SQLiteException;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.systemappsupdater.database.db.UpdaterDataBase;

public class DbHelper {
    /**
     * Log tag passed to every Logger2 call here and to the reported error.
     */
    public static final String TAG = "DBHelper";
    public static final String DB_NAME = "updater.db";
    /**
     * Equals the end version of MIGRATION_7_8; a new migration step should raise both together.
     */
    public static final int DB_VERSION = 8;
    /**
     * Backtick that quotes identifiers in the 2_3 SQL, so a name such as desc, which SQLite reads
     * as a keyword, is taken as a column name.
     */
    public static final String QUOTE = "`";

    /**
     * SQLite lets ADD COLUMN add a NOT NULL column only when it has a non-null default, so every
     * existing download row gets task_id -1.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migrate 1_2 start");
            database.execSQL("ALTER TABLE download_info ADD COLUMN task_id INTEGER NOT NULL DEFAULT -1");
            Logger2.log(TAG, "migrate 1_2 end");
        }
    };

    /**
     * Creates four tables; IF NOT EXISTS lets the step pass when a table is already there. Room
     * checks migrated tables against the entity schema afterwards, so the column names, types,
     * nullness and primary keys here must match those entities exactly.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migration_2_3 start");
            database.execSQL("CREATE TABLE IF NOT EXISTS " + QUOTE + "third_app_info" + QUOTE + " (" + QUOTE + "pkg_name" + QUOTE + " TEXT NOT NULL PRIMARY KEY,"
                    + QUOTE + "app_name" + QUOTE + " TEXT,"
                    + QUOTE + "version_code" + QUOTE + " TEXT,"
                    + QUOTE + "version_name" + QUOTE + " TEXT,"
                    + QUOTE + "apk_size" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "apk_name" + QUOTE + " TEXT,"
                    + QUOTE + "icon_name" + QUOTE + " TEXT,"
                    + QUOTE + "icon_addr" + QUOTE + " TEXT,"
                    + QUOTE + "apk_addr" + QUOTE + " TEXT,"
                    + QUOTE + "signature" + QUOTE + " TEXT,"
                    + QUOTE + "desc" + QUOTE + " TEXT,"
                    + QUOTE + "refresh_time" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "call_process" + QUOTE + " TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS " + QUOTE + "third_download_info" + QUOTE + " (" + QUOTE + "package_name" + QUOTE + " TEXT NOT NULL PRIMARY KEY,"
                    + QUOTE + "version_code" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "status" + QUOTE + " INTEGER NOT NULL DEFAULT -1,"
                    + QUOTE + "progress" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "current_size" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "total_size" + QUOTE + "  INTEGER NOT NULL,"
                    + QUOTE + "url" + QUOTE + " TEXT,"
                    + QUOTE + "apk_name" + QUOTE + " TEXT,"
                    + QUOTE + "dest_file_path" + QUOTE + " TEXT,"
                    + QUOTE + "is_auto_pause" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "origin_apk_size" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "task_id" + QUOTE + " INTEGER NOT NULL DEFAULT -1,"
                    + QUOTE + "call_process" + QUOTE + " TEXT,"
                    + QUOTE + "refresh_time" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "support_mobile_net" + QUOTE + " INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS " + QUOTE + "req_di_info" + QUOTE + " (" + QUOTE + "package_name" + QUOTE + " TEXT NOT NULL PRIMARY KEY,"
                    + QUOTE + "trace_url" + QUOTE + " TEXT,"
                    + QUOTE + "adid" + QUOTE + " TEXT,"
                    + QUOTE + "refresh_time" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "channel" + QUOTE + " TEXT,"
                    + QUOTE + "app_name" + QUOTE + " TEXT,"
                    + QUOTE + "download_url" + QUOTE + " TEXT,"
                    + QUOTE + "support_mobile_net" + QUOTE + " INTEGER NOT NULL,"
                    + QUOTE + "sign" + QUOTE + " TEXT,"
                    + QUOTE + "process" + QUOTE + " TEXT,"
                    + QUOTE + "apk_size" + QUOTE + "  INTEGER NOT NULL,"
                    + QUOTE + "apk_icon" + QUOTE + " TEXT,"
                    + QUOTE + "version_name" + QUOTE + " TEXT,"
                    + QUOTE + "version_code" + QUOTE + " INTEGER NOT NULL DEFAULT -1,"
                    + QUOTE + "official_website_url" + QUOTE + " TEXT,"
                    + QUOTE + "extra" + QUOTE + " TEXT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS " + QUOTE + "call_support_app" + QUOTE + " (" + QUOTE + "caller_package" + QUOTE + " TEXT NOT NULL PRIMARY KEY,"
                    + QUOTE + "caller_pubkey" + QUOTE + " TEXT,"
                    + QUOTE + "caller_sign_list_json" + QUOTE + " TEXT)");
            Logger2.log(TAG, "migration_2_3 end");
        }
    };

    /**
     * Nullable TEXT columns need no default, while need_check_sign is NOT NULL and gets 0 on every
     * row carried over from version 3.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migration_3_4 start");
            database.execSQL("ALTER TABLE req_di_info ADD COLUMN sdk_user TEXT");
            database.execSQL("ALTER TABLE req_di_info ADD COLUMN trace_id TEXT");
            database.execSQL("ALTER TABLE req_di_info ADD COLUMN trace_url_data TEXT");

            database.execSQL("ALTER TABLE call_support_app ADD COLUMN caller_pubkey_list_json TEXT");
            database.execSQL("ALTER TABLE call_support_app ADD COLUMN need_check_sign INTEGER NOT NULL DEFAULT 0");
            Logger2.log(TAG, "migration_3_4 end");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migration_4_5 start");
            // DROP TABLE has no IF EXISTS, so this step relies on the call_support_app table
            // created in 2_3. Its rows are discarded, and the table is rebuilt with the 3_4
            // columns and a table-level primary key.
            database.execSQL("DROP TABLE call_support_app");
            database.execSQL("CREATE TABLE IF NOT EXISTS `call_support_app` (`caller_package` TEXT NOT NULL, " +
                    "`caller_pubkey` TEXT, " +
                    "`caller_sign_list_json` TEXT, " +
                    "`caller_pubkey_list_json` TEXT, " +
                    "`need_check_sign` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`caller_package`))");

            // No step here creates app_info, and 1_2 already alters download_info, so both tables
            // must exist in the version 1 schema.
            database.execSQL("ALTER TABLE app_info ADD COLUMN install_info_json TEXT");
            database.execSQL("ALTER TABLE req_di_info ADD COLUMN show_banner_notice INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE app_info ADD COLUMN download_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE app_info ADD COLUMN patch_info_json TEXT");

            database.execSQL("ALTER TABLE download_info ADD COLUMN download_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE download_info ADD COLUMN signature TEXT");

            // pkg_name is the primary key, so patch_record keeps at most one row per package.
            database.execSQL("CREATE TABLE IF NOT EXISTS `patch_record` (`pkg_name` TEXT NOT NULL, " +
                    "`source_version_code` TEXT, " +
                    "`target_version_code` TEXT, " +
                    "`signature` TEXT, " +
                    "`source_signature` TEXT, " +
                    "`target_signature` TEXT, " +
                    "`code` INTEGER NOT NULL, " +
                    "`msg` TEXT, " +
                    "`time` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`pkg_name`))");
            Logger2.log(TAG, "migration_4_5 end");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migration_5_6 start");
            database.execSQL("ALTER TABLE req_di_info ADD COLUMN hide_notice INTEGER NOT NULL DEFAULT 0");
            Logger2.log(TAG, "migration_5_6 end");
        }
    };

    /**
     * Steps 6_7 and 7_8 each add one nullable TEXT column to app_info, so older rows read null
     * there.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migrate: migration_6_7 start");
            database.execSQL("ALTER TABLE app_info ADD COLUMN content_type TEXT");
            Logger2.log(TAG, "migrate: migration_6_7 end");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger2.log(TAG, "migrate: migration_7_8 start");
            database.execSQL("ALTER TABLE app_info ADD COLUMN sha256 TEXT");
            Logger2.log(TAG, "migrate: migration_7_8 end");
        }
    };
    /**
     * Set by initDatabase during construction and returned by getDatabase.
     */
    public UpdaterDataBase database;

    /**
     * Hooks Room calls on create, on open and on destructive migration; the first two only log.
     */
    public final RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            Logger2.log(TAG, "onCreate() DB onCreate");
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            Logger2.log(TAG, "onOpen() DB");
        }

        @Override
        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
            Logger2.log(TAG, "onDestructiveMigration() DB onDestructiveMigration");
            // Carries the database object's class name and version; for example, a version 8
            // database gives its class name followed by ", version = 8".
            String tag = db.getClass().getName() + ", version = " + db.getVersion();
            // Wrapped in an SQLiteException so the data wipe is reported as an error and not only
            // logged.
            Tracker.logError(TAG, new SQLiteException(tag), null);
        }
    };

    /**
     * Does the full Room setup inside the constructor, so creating a helper needs the app context.
     */
    public DbHelper() {
        initDatabase();
    }

    /**
     * The JVM initializes Holder only on its first use, so the helper is created lazily here, and
     * class-init locking keeps concurrent first calls from building two instances through this
     * path.
     */
    public static DbHelper getInstance() {
        return Holder.getInstance();
    }

    public UpdaterDataBase getDatabase() {
        return database;
    }

    public static class Holder {
        public static final DbHelper INSTANCE = new DbHelper();

        public static DbHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Room chooses migrations by their start and end versions, not by the order they were added;
     * for example, a version 5 database runs 5_6, then 6_7, then 7_8.
     */
    public final void initDatabase() {
        // allowMainThreadQueries stops Room from throwing when queries run on the main thread.
        RoomDatabase.Builder<UpdaterDataBase> builder = Room.databaseBuilder(UpdaterState.getAppContext(),
                        UpdaterDataBase.class, DB_NAME)
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addCallback(callback);

        // When isDebugBuild returns false, a missing upgrade path or any downgrade becomes a wipe
        // and rebuild that loses stored data. Otherwise Room throws, which keeps schema errors
        // visible.
        if (!PackageUtils.isDebugBuild()) {
            builder.fallbackToDestructiveMigration();
            builder.fallbackToDestructiveMigrationOnDowngrade();
        }


        Logger2.log(TAG, "init() buildType=" + Build.TYPE);
        // build configures the database; Room opens the file and runs any migrations on first
        // access.
        database = builder.build();
    }


}
