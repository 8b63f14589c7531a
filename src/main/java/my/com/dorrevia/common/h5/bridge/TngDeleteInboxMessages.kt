package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.db.inbox.getInboxRepository
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * deleteInboxMessages for the app's own web views: deletes the messages whose ids the page gives
 * (messageId, a JSON array string) of the given type, and answers with the repository's result.
 */
@JsBridgeCommand(name = TngDeleteInboxMessages.deleteInboxMessages)
class TngDeleteInboxMessages : IBridgeCommand {
    companion object {
        const val deleteInboxMessages = "deleteInboxMessages"
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback ?: return
        val ids: Array<String> = GsonHelper.fromJson(params.getString("messageId"), emptyArray<String>()::class.java)
            ?: throw IllegalAccessException("Inbox Id is null")
        val type = params.getString("type") ?: throw IllegalAccessException("Type must not null")
        if (ids.isEmpty()) {
            callback.sendJSONResponse(JSONObject().apply { put("success", true) })
            return
        }
        getInboxRepository().deleteMessages(TopActivityProvider.getInstance().currentActivity, type, ids) {
            callback.sendJSONResponse(JSONObject().apply { put("success", it) })
        }
    }
}
