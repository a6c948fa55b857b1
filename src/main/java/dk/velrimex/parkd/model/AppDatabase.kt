/*
 * Declares the Room database holding the Position and Paired tables, and hands out one
 * process-wide instance that is built lazily on the application context.
 */
package dk.velrimex.parkd.model

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import dk.velrimex.parkd.model.dao.PairedDao
import dk.velrimex.parkd.model.dao.PositionDao
import dk.velrimex.parkd.utilities.DATABASE_NAME

@Database(
    entities = [
        Position::class,
        Paired::class
    ], version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun pairedDao(): PairedDao
    abstract fun positionDao(): PositionDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        fun getAppDatabase(
            context: Context
        ): AppDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java, DATABASE_NAME
                ).build().also { instance = it }
            }
        }
    }
}
