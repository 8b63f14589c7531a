/*
 * Wraps the default CleverTap instance to read, delete and mark inbox messages and to send viewed
 * and clicked events, logging and swallowing every SDK exception. Listing messages and counting
 * unread with tracking both go through pushEventWithCampaignId. That method keeps the highest
 * campaign number seen in UserInfoStorage and reports it to UserCleverTapTracker. When
 * getCleverTap returns null, the methods return 0 or null or do nothing.
 */
package my.com.dorrevia.user.model.inbox

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.db.inbox.ICleverTapInboxRepository
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.model.UserInfoStorage

class CleverTapInboxRepository(private val storage: UserInfoStorage = UserInfoStorage()) : ICleverTapInboxRepository {

    override fun getUnreadCount(): Int {
        // Stays 0 when there is no CleverTap instance or when the SDK call throws.
        var unreadCount = 0
        getCleverTap()?.let {
            try {
                unreadCount = it.inboxMessageUnreadCount
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
            }
        }
        return unreadCount
    }

    override fun getUnreadCountWithTracking(): Int {
        var unreadCount = 0
        getCleverTap()?.let {
            var messageList: ArrayList<CTInboxMessage>?
            try {
                messageList = it.allInboxMessages
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
                messageList = null
            }
            // Counts unread messages from each message's isRead flag. If fetching throws, the null
            // list still triggers tracking of the stored campaign number, and the result is 0.
            unreadCount = pushEventWithCampaignId(messageList)
        }
        return unreadCount
    }



    override fun deleteMessages(ids: Array<String>) {
        getCleverTap()?.let {
            ids.forEach {msgId->
                try {
                    it.deleteInboxMessage(msgId)
                } catch (ex: Exception) {
                    LogUtils.e(ex, true)
                }
            }
        }
    }

    override fun markMessagesRead(ids: Array<String>) {
        getCleverTap()?.let {
            ids.forEach {msgId->
                try {
                    // Marking and the clicked event share one try, so if marking one id fails, its
                    // event is skipped, but later ids still run.
                    it.markReadInboxMessage(msgId)
                    pushInboxNotificationClicked(msgId)
                } catch (ex: Exception) {
                    LogUtils.e(ex, true)
                }
            }
        }
    }

    /**
     * @param msg : cleverTap message list
     */
    private fun pushEventWithCampaignId(msg: List<CTInboxMessage>?) : Int {
        var unreadCount = 0
        // Keeps the largest number found before the first underscore of any campaign id, starting
        // from the stored value, so it never drops below that value. For example, stored 100 with
        // ids 120_5 and 90_3 gives 120, which is then saved.
        val storedCampaignId = storage.ctInboxCampaignId
        var maxCampaignIdLong = TypeConversionUtils.stringToLong(storedCampaignId)
        msg?.forEach {
            val campaignId = it.getCampaignId()
            val msgCampaignIdLong = TypeConversionUtils.stringToLong(campaignId.split("_")[0])
            if (maxCampaignIdLong < msgCampaignIdLong){
                maxCampaignIdLong = msgCampaignIdLong
            }
            if (!it.isRead) {
                unreadCount += 1
            }
        }
        val currentMaxCampaignId = maxCampaignIdLong.toString()
        // Compares the values as strings, so storage is written only when the text changes.
        if (currentMaxCampaignId != storedCampaignId) {
            storage.ctInboxCampaignId = currentMaxCampaignId
        }
        // Tracking fires even for a null or empty list, and then sends the stored value.
        UserCleverTapTracker.cleverTapInbox(maxCampaignIdLong)
        return unreadCount
    }

    override fun getAllMsg(): List<CTInboxMessage>? {
        var messageList: ArrayList<CTInboxMessage>?
        try {
            messageList = getCleverTap()?.allInboxMessages
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            messageList = null
        }
        // Runs even when getCleverTap returns null, which tracks the stored campaign number.
        pushEventWithCampaignId(messageList)
        if (messageList != null && messageList.isNotEmpty()){
            pushInboxNotificationViewed(messageList)
        }
        return messageList
    }

    private fun pushInboxNotificationViewed(ctList: List<CTInboxMessage>) {
        getCleverTap()?.let {
            ctList.forEach {ctInboxMessage ->
                try {
                    it.pushInboxNotificationViewedEvent(ctInboxMessage.messageId)
                } catch (ex: Exception) {
                    LogUtils.e(ex, true)
                }
            }
        }
    }

    private fun pushInboxNotificationClicked(messageId: String) {
        getCleverTap()?.let {
            try {
                it.pushInboxNotificationClickedEvent(messageId)
            } catch (ex: Exception) {
                LogUtils.e(ex, true)
            }
        }
    }

    fun getCleverTap(): CleverTapAPI? {
        return CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
    }
}
