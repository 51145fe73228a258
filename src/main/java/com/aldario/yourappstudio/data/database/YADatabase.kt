/*
 * Room database holding the RsvpInfoModel table at schema version 1, exposing its DAO and one
 * process-wide instance that getInstance builds on first call.
 */
package com.aldario.yourappstudio.data.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.aldario.yourappstudio.data.dao.RsvpInfoDAO
import com.aldario.yourappstudio.models.RsvpInfoModel

/**
 * App Local Storage Database
 */
@Database(entities = [RsvpInfoModel::class], version = 1)
abstract class YADatabase: RoomDatabase() {
    abstract val rsvpInfoDAO: RsvpInfoDAO

    companion object {
        private val databaseName = "yas_db"
        /**
         * Volatile makes an instance written by one thread visible to the others.
         */
        @Volatile
        private var instance: YADatabase? = null

        @Synchronized
        fun getInstance(application: Application): YADatabase {
            if (instance == null) {
                synchronized(YADatabase::class.java) {
                    // The application context keeps the database from holding an activity; on a
                    // schema version change the destructive fallback drops and recreates tables,
                    // losing stored RSVPs rather than failing.
                    instance = Room.databaseBuilder(application.applicationContext, YADatabase::class.java, databaseName)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance as YADatabase
        }
    }
}
