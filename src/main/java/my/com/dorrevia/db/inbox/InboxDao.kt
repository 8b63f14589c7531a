package my.com.dorrevia.db.inbox

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Data access object for the inbox messages table. */
@Dao
interface InboxDao {

  /** Return all messages of [loginId], newest first. */
  @Query("SELECT * FROM $INBOX_TABLE_NAME WHERE loginId=:loginId ORDER BY time DESC")
  suspend fun getAllMsg(loginId: String): List<InboxItem>

  /** Count unread messages for the current user. */
  @Query("SELECT COUNT(*) FROM $INBOX_TABLE_NAME WHERE  loginId =:loginId AND hasRead=:isRead")
  suspend fun getUnreadMsgCount(loginId: String, isRead: Int = 0): Int

  /** Insert new messages, replacing any existing row with the same id. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertInboxMessages(list: List<InboxItem>): List<Long>

  /** Set the read state of the message with the provided id. */
  @Query("UPDATE $INBOX_TABLE_NAME SET hasRead = :isRead WHERE id =:id")
  suspend fun setRead(id: Long, isRead: Int = 1): Int

  /** Mark messages with the provided ids as read or unread. */
  @Query("UPDATE $INBOX_TABLE_NAME SET hasRead = :isRead WHERE id IN (:ids)")
  suspend fun markMessagesRead(ids: List<Long>, isRead: Int = 1): Int

  /** Mark messages with the provided ids as deleted. */
  @Query("UPDATE $INBOX_TABLE_NAME SET deleted = :isDelete WHERE id IN (:ids)")
  suspend fun setMsgDelete(ids: List<Long>, isDelete: Boolean = true): Int

  /**
   * Unlike setMsgDelete, this removes the rows outright instead of setting the deleted flag.
   */
  @Query("DELETE FROM $INBOX_TABLE_NAME WHERE id IN (:ids)")
  suspend fun deleteMessagesById(ids: List<Long>): Int

  /**
   * Rows are matched by id alone; other fields of the passed items are ignored.
   */
  @Delete suspend fun deleteMessages(ids: List<InboxItem>): Int
}
