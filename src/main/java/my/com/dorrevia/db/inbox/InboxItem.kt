package my.com.dorrevia.db.inbox

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored inbox message of a user (loginId). An id of 0 lets SQLite assign one on insert;
 * hasRead is 1 once read, and deleted marks a message removed without dropping its row.
 */
@Entity(tableName = INBOX_TABLE_NAME)
class InboxItem {
  @PrimaryKey(autoGenerate = true)
  var id: Long = 0

  var deleted: Boolean = false

  var time: String = ""

  var type: Int = 0

  var title: String = ""

  var content: String = ""

  var loginId: String = ""

  var hasRead: Int = 0

  var externalExtInfo: String? = null
}
