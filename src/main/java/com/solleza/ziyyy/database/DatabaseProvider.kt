/*
 * Builds the app_database Room database from the application context when first needed and caches
 * it for later calls.
 */
package com.solleza.ziyyy.database

import androidx.room.Room
import com.solleza.ziyyy.UpSleepApplication
import kotlin.jvm.JvmStatic

object DatabaseProvider {
    @Volatile
    private var INSTANCE: AppDataBase? = null

    @JvmStatic
    fun getDatabase(): AppDataBase {
        return INSTANCE ?: synchronized(this) {
            val context = UpSleepApplication.getInstance().applicationContext
            // No migrations are supplied, so if the schema version changes, Room drops and
            // recreates the tables and the stored rows are lost.
            Room.databaseBuilder(
                context,
                AppDataBase::class.java,
                "app_database"
            )
                .fallbackToDestructiveMigration()
                .build().also {
                    INSTANCE = it
                }
        }
    }
}
