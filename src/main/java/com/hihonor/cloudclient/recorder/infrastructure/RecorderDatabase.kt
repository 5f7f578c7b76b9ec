/*
 * Declares the Room database holding RecordEntity rows and hands out one shared instance through
 * getInstance. The instance is built on first access using the Context that Koin provides, so Koin
 * must already have a Context registered at that moment.
 */
package com.hihonor.cloudclient.recorder.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent.get
import unnamed.RecordDao
import unnamed.RecordEntity

/**
 * RoomDatabase
 *
 */
@Database(entities = [RecordEntity::class], version = 1, exportSchema = false)
abstract class RecorderDatabase : RoomDatabase(), KoinComponent {
    abstract fun recorderDao(): RecordDao

    companion object {
        const val DATABASE_NAME = "EventRecorder.db"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first callers still trigger a
         * single build and share one database.
         */
        private val instance: Lazy<RecorderDatabase> = lazy {
            Room.databaseBuilder(
                get<Context>(Context::class.java).applicationContext,
                RecorderDatabase::class.java,
                DATABASE_NAME
            ).build()
        }


        /**
         * getInstance
         *
         */
        fun getInstance(): RecorderDatabase {
            return instance.value
        }
    }
}
