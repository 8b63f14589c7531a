/*
 * Answers a web page's request for inbox content by asking the inbox repository for all messages,
 * using the current top activity, and returning both message lists in one JSON object. The request
 * body is only checked for being non-empty; none of its fields are read.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.db.inbox.getInboxRepository
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = TngGetAllInboxMessages.getAllInboxMessages)
class TngGetAllInboxMessages : IBridgeCommand {
    companion object {
        const val getAllInboxMessages = "getAllInboxMessages"
        const val inboxMessage = "inboxMessage"
        const val cleverTapMessage = "cleverTapMessage"
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // An empty request or a missing callback makes the command do nothing, so the page gets no
        // reply at all.
        if (!params.isEmpty() && callback != null) {
            // The reply is sent from inside the repository's callback, so it arrives whenever the
            // repository delivers the two lists, not when exec returns.
            getInboxRepository().getAllMessages(TopActivityProvider.getInstance().currentActivity) { inboxMessages, cleverTapMessages ->
                val results = JSONObject()
                // Each list goes under its own companion key, so the response has exactly these
                // two fields.
                results[inboxMessage] = inboxMessages
                results[cleverTapMessage] = cleverTapMessages
                callback.sendJSONResponse(results)
            }
        }
    }
}
