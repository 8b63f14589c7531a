package my.com.dorrevia.db.inbox

import com.clevertap.android.sdk.inbox.CTInboxMessage
import my.com.dorrevia.common.component.IPrototype

/** Repository for the inbox messages held by the CleverTap SDK. */
interface ICleverTapInboxRepository : IPrototype {
  /**
   * May return null rather than an empty list.
   */
  fun getAllMsg(): List<CTInboxMessage>?

  fun getUnreadCount(): Int

  /**
   * Returns the same kind of count as getUnreadCount, but also records a tracking event.
   */
  fun getUnreadCountWithTracking(): Int

  fun markMessagesRead(ids: Array<String>)

  fun deleteMessages(ids: Array<String>)
}
