/*
 * Reports inbox message activity as behaviour events under BIZ_TYPE_INBOX: inserts, queries,
 * deletes, errors, counts returned to H5, and counter and fetch results. Count events go through
 * trackCount, and counter and fetch results go through trackApi, which also adds the useMas flag.
 * The failure methods reuse the success event ids and only switch the key to "message".
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.PageTracker

class InboxPageTracker(page: Any) : PageTracker(page) {

    private val tagMessage = "message"
    private val tagMsgNum = "msgNum"
    private val tagUseMas = "useMas"

    fun onInsertMsg(count: Int) {
        trackCount(INBOX_ON_INSERT_MSG, count)
    }

    fun onQueryMsg(count: Int) {
        trackCount(INBOX_ON_QUERY_MSG, count)
    }

    /**
     * count stays an Int in the map, while onDeleteMsg sends its values as strings.
     */
    private fun trackCount(id: String, count: Int) {
        EventTrack.behaviour(EventReportItem(page, id, BIZ_TYPE_INBOX, mapOf("count" to count)))
    }

    fun onDeleteMsg(count: Int, lastDeleteTime: Long) {
        EventTrack.behaviour(INBOX_ON_DELETE_MSG, BIZ_TYPE_INBOX) {
            it["count"] = count.toString()
            // Sends the current time next to the last delete time, so the two can be compared.
            it["currentTime"] = System.currentTimeMillis().toString()
            it["messageTime"] = lastDeleteTime.toString()
        }
    }

    fun onGetMessagesError(message: String?) {
        // A string template turns a null message into the text "null".
        EventTrack.behaviour(EventReportItem(page, INBOX_GET_MSG_ERROR, BIZ_TYPE_INBOX, mapOf("messages" to "$message")))
    }

    fun onReturnH5Msg(inboxCount: Int, ctCount: Int) {
        EventTrack.behaviour(EventReportItem(page, INBOX_ON_RETURN_MSG, BIZ_TYPE_INBOX, hashMapOf(COUNT_INBOX to inboxCount, COUNT_CT to ctCount)))
    }

    fun onGetCount(value: Any, useMas: Boolean, key: String = tagMsgNum) {
        trackApi(INBOX_GET_COUNTER, useMas, key, value)
    }

    fun onGetMsg(value: Any, useMas: Boolean, key: String = "count") {
        trackApi(INBOX_ON_GET_MSG, useMas, key, value)
    }

    /**
     * For example, onGetCountFail("timeout", true) sends INBOX_GET_COUNTER with {message:
     * "timeout", useMas: true} instead of a msgNum key.
     */
    fun onGetCountFail(message: String?, useMas: Boolean) {
        onGetCount(message.toValidString(), useMas, tagMessage)
    }

    fun onGetMsgFail(message: String, useMas: Boolean) {
        onGetMsg(message, useMas, tagMessage)
    }

    private fun trackApi(id: String, useMas: Boolean, key: String, value: Any) {
        val item = EventReportItem(page, id, BIZ_TYPE_INBOX, hashMapOf(key to value, tagUseMas to useMas))
        EventTrack.behaviour(item)
    }
}
