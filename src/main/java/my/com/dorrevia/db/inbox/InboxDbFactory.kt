/*
 * Supplies `AbsDbFactory` with the inbox database class and file name, and adds the schema
 * migration before handing the builder to the base `onUpdate`.
 */
package my.com.dorrevia.db.inbox

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import my.com.dorrevia.db.AbsDbFactory

/** Creates the inbox Room database and registers its migrations. */
class InboxDbFactory : AbsDbFactory<InboxDb>() {
  override fun getDbClass(): Class<InboxDb> = InboxDb::class.java

  override fun onUpdate(build: RoomDatabase.Builder<InboxDb>): RoomDatabase.Builder<InboxDb> {
    build.addMigrations(
      object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
          // Only adds the nullable `externalExtInfo` column, so existing rows keep their data and
          // read NULL there.
          database.execSQL("ALTER TABLE inbox ADD COLUMN externalExtInfo TEXT")
        }
      }
    )
    // The migration is registered first, then the base builder setup is applied.
    return super.onUpdate(build)
  }

  override fun getDbName(): String = INBOX_DB_NAME
}
