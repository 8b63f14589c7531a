/*
 * Room database at schema version 1 that holds only SearchBean and hands out its SearchDao.
 */
package my.com.dorrevia.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SearchBean::class], version = 1, exportSchema = false)
abstract class SearchDb : RoomDatabase() {
    abstract fun getSearchDao(): SearchDao
}
