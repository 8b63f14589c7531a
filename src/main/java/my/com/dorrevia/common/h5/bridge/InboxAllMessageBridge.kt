/*
 * Serves the getInboxAllMessage bridge action. Once the callback and activity pass the base
 * checks, it asks the InboxDataHelper singleton for new messages for the activity and hands the
 * resulting list to dataBack, which replies to the page.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper
import my.com.dorrevia.ewallet.utils.JsonUtils

class InboxAllMessageBridge : BaseBridge() {

    companion object {
        private const val INBOX_MESSAGE = "inboxMessage"
        const val EVENT_INBOX_ALL = "getInboxAllMessage"
    }




    /**
     * A null list sends nothing. Otherwise the list is serialized with JsonUtils and the result is
     * placed under the inboxMessage key of the response object.
     */
    private fun dataBack(list: List<*>?, callback: BridgeCallback?) {
        list?.let {
            val toJson = JsonUtils.toJson(list)
            val jsonObject = JSONObject()
            jsonObject[INBOX_MESSAGE] = toJson
            callback?.sendJSONResponse(jsonObject)
        }
    }

    @ActionFilter
    fun getInboxAllMessage(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_INBOX_ALL)

        if (!isCallBackValid(callback)) return

        if (!isActivityValid(apiContext, null)) return

        val instance = InboxDataHelper.getInstance()
        instance.getNewMessage(apiContext!!.activity) { list -> dataBack(list, callback) }
    }

}
