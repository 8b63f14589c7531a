/*
 * Configures the home-page Room database, named HomePageDatabase, through the shared factory base
 * class, and registers one migration from schema version 1 to 2 before the base setup runs.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import my.com.dorrevia.db.AbsDbFactory

class HomePageFactory : AbsDbFactory<HomePageDatabase>() {
    override fun onUpdate(build: RoomDatabase.Builder<HomePageDatabase>): RoomDatabase.Builder<HomePageDatabase> {
        build.addMigrations(object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DynamicBanners RENAME TO DynamicBannersTemp")
                // Rebuilds the banner table with the new column set. Rows left in the renamed copy
                // are dropped, not carried over. Clearing the state table means no view or click
                // counters stay behind for banners that no longer exist.
                database.execSQL("CREATE TABLE IF NOT EXISTS DynamicBanners (unitID  text PRIMARY KEY NOT NULL, unitID_Date text," +
                        "priority  int, max_exposure  int, custom_tag  text,deeplink  text, " +
                        "image text, campaign  text, ignore_click  int, is_repeat int)")
                database.execSQL("DROP TABLE IF EXISTS DynamicBannersTemp")
                database.execSQL("DELETE FROM DynamicBannersState")
            }
        })
        return super.onUpdate(build)
    }

    override fun getDbClass()  = HomePageDatabase::class.java
    override fun getDbName()   = "HomePageDatabase"
}
