/*
 * Stores ConfigItem rows in a Room database, one database file per appId, and upgrades older files
 * through two hand-written migrations. buildDatabase registers both migrations, so Room chains
 * them when it opens an older file: a version-1 file runs 1→2 and then 2→3. Each SQL statement
 * sits in its own try block. A statement that throws SQLiteException only prints a stack trace,
 * and the statements after it still run.
 */
package com.hihonor.hm.remoteconfig.db

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import unnamed.ConfigDao

/**
 * Remote config database.
 */
@Database(
    entities = [
        ConfigItem::class
    ],
    version = 3,
)
/**
 * The version of 3 must equal the end version of the last registered migration, so that Room can
 * find a path up from versions 1 and 2.
 */
abstract class RemoteConfigDatabase: RoomDatabase() {
    abstract fun getConfigDao(): ConfigDao

    companion object {
        private val Migration1To2 = object : Migration(1, 2) {
            // This adds the nullable groupName column. The 2→3 copy selects groupName from
            // RemoteConfigs, so this column has to exist before that step runs.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "ALTER TABLE RemoteConfigs ADD COLUMN groupName TEXT"
                    )
                    Log.d("RemoteConfig", "ALTER TABLE success: ")
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                }
            }
        }

        // Rebuilds the table so that configKey becomes the primary key
        private val Migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // The order is create, copy, drop, rename. The old rows are copied before
                    // their table is dropped, and the rename gives the new table the old name.
                    database.execSQL("CREATE TABLE RemoteConfigs_new (configKey TEXT NOT NULL PRIMARY KEY, " +
                            "configValue TEXT NOT NULL, groupName TEXT)")
                    Log.d("RemoteConfig", "CREATE TABLE success: ")
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                }
                try {
                    // A configKey repeated across old rows would violate the new PRIMARY KEY;
                    // OR REPLACE keeps the last such row so the copy still completes.
                    database.execSQL("INSERT OR REPLACE INTO RemoteConfigs_new (configKey, configValue, groupName) " +
                            "SELECT configKey, configValue, groupName FROM RemoteConfigs")
                    Log.d("RemoteConfig", "INSERT INTO success: ")
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                }
                try {
                    database.execSQL("DROP TABLE RemoteConfigs")
                    Log.d("RemoteConfig", "DROP TABLE success: ")
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                }
                try {
                    database.execSQL("ALTER TABLE RemoteConfigs_new RENAME TO RemoteConfigs")
                    Log.d("RemoteConfig", "ALTER TABLE success: ")
                } catch (ex: SQLiteException) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * These accessors return the same migration objects that buildDatabase registers.
         */
        fun getMigration1To2(): Migration {
            return Migration1To2
        }

        fun getMigration2To3(): Migration {
            return Migration2To3
        }

        /**
         * The file name includes appId, so appId "a1" opens "RemoteConfig.db_a1".
         * allowMainThreadQueries stops Room from throwing when a query runs on the main thread.
         */
        fun buildDatabase(context: Context, appId: String): RemoteConfigDatabase = Room
            .databaseBuilder(context, RemoteConfigDatabase::class.java, "RemoteConfig.db_$appId")
            .allowMainThreadQueries()
            .addMigrations(getMigration1To2(), getMigration2To3())
            .build()
    }
}
