package my.com.dorrevia.db.inbox

import android.content.Context
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Abstract data access for the user's inbox messages. The implementation is provided by
 * [my.com.dorrevia.db.inbox.IInboxRepositoryFactory].
 */
interface IInboxRepository {
  /** Fetch all inbox messages and return them via [callback]. */
  @ExperimentalCoroutinesApi
  fun getAllMessages(
    context: Context,
    callback: (system: List<*>, ads: List<*>) -> Unit,
  )

  /** Delete the provided message IDs of the given [type]. */
  fun deleteMessages(
    context: Context,
    type: String,
    idList: Array<String>,
    callback: (Boolean) -> Unit,
  )

  /** Mark the provided message IDs of the given [type] as read. */
  fun markMessagesRead(
    context: Context,
    type: String,
    ids: Array<out String>,
    callback: (Boolean) -> Unit,
  )

  /** Query versions for [loginId] and return the result via [callback]. */
  fun queryVersions(loginId: String, callback: (Int, String?) -> Unit)

  /** Query unread inbox counts according to entry and return via [callback]. */
  fun getUnreadInboxCount(context: Context, entry: Int = INBOX_ENTRY_HOME, callback: (Int) -> Unit)

  /** Insert a message with the given [title] and [msg]. */
  fun insertMessage(context: Context, title: String, msg: String)

  /** Persist the unread message count. */
  fun saveUnreadMsgCount(msgNum: Int)
}
