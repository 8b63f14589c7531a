/*
 * Declares the Room database that holds the banner and banner-state tables, and hands out one
 * shared instance of it, built on the first request through HomePageFactory and reused after that.
 */
package my.com.dorrevia.db.dynamic

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import my.com.dorrevia.db.dynamic.data.DynamicBannersBean
import my.com.dorrevia.db.dynamic.data.DynamicBannersStateBean

const val DYNAMIC_DATABASE_VERSION = 2

@Database(
    version = DYNAMIC_DATABASE_VERSION, entities = [
        DynamicBannersBean::class, DynamicBannersStateBean::class],
    exportSchema = false)
abstract class HomePageDatabase : RoomDatabase() {

    abstract fun dynamicBannersDao(): DynamicBannersDao

    abstract fun dynamicBannersStateDao(): DynamicBannersStateDao

    companion object {
        @Volatile
        private var instance: HomePageDatabase? = null

        @Synchronized
        fun getInstance(context: Context): HomePageDatabase {
            if (instance == null) {
                instance = HomePageFactory().init(context) as HomePageDatabase
            }
            return instance!!
        }
    }
}
