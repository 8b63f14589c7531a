package my.com.dorrevia.user.rpc

import androidx.annotation.Keep
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.db.inbox.InboxItem
import java.io.Serializable

/**
 * One message entry in the inbox.
 */
@Keep
class InboxMessage : Serializable {
    /**
     * The message ID related with current message entry.
     */
    @Keep
    var id: Long? = null

    /**
     * Login ID of the recipient(current customer).
     */
    @Keep
    var loginId: String? = null

    /**
     * The message content to be shown in the extern list.
     */
    @Keep
    var messages: String?  = null

    /**
     * The message title to be shown in the extern list.
     */
    @Keep
    var msgTitle: String?  = null

    /**
     * The type related with current message entry.
     */
    @Keep
    var msgType: String?  = null

    /**
     * Timestamp the message is added to the user's inbox.
     */
    @Keep
    var addDataTime: String? = null

    /**
     * The external extra info of this message which could be handled by the external caller.
     */
    @Keep
    var externalExtInfo: String? = null

    /**
     * Create an inbox item for local storage.
     *
     * @return the inbox item
     */
    fun createInboxItem(): InboxItem {
        // Every string field goes through toValidString, so nullable server fields become the
        // storage item's values without null checks.
        val item = InboxItem()
        item.loginId = loginId.toValidString()
        item.time = addDataTime.toValidString()
        item.content = messages.toValidString()
        item.title = msgTitle.toValidString()
        // msgType arrives as text; stringToInt decides the stored type for unparsable or missing
        // values, the same conversion msgNum2 uses.
        val type = TypeConversionUtils.stringToInt(msgType)
        item.type = type
        item.externalExtInfo = externalExtInfo.toValidString()
        return item
    }
}
