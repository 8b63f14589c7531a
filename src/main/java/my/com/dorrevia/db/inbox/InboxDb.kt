package my.com.dorrevia.db.inbox

import androidx.room.Database
import androidx.room.RoomDatabase

/** Room database definition for the in-app inbox feature. */
@Database(
  entities = [InboxItem::class],
  version = INBOX_VERSION,
  exportSchema = false /* 不导出scheme, 及不生成json */,
)
/**
 * Schema export is off, so no JSON schema is produced to check migrations against.
 */
abstract class InboxDb : RoomDatabase() {
  /** Access the Room DAO powering the inbox feature. */
  abstract val inboxDao: InboxDao
}
