/*
 * Serves the messageHasBeenRead bridge action. After logging and the base checks on callback,
 * activity and request, it marks the inbox rows matching messageId as read through the inbox
 * content provider and replies with a success flag.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.ContentValues
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper

class InboxMessageHasBeenReadBridge : BaseBridge() {

    companion object {
        private const val COUNT = "count"
        private const val MESSAGE_ID = "messageId"
        private const val IS_READ = "isread"
        private const val SUCCESS = "success"
        const val EVENT_INBOX_READ = "messageHasBeenRead"

    }

    /**
     * Marks every row whose count column equals id as read by setting isread to 1 and returns the
     * number of rows updated.
     */
    private fun readToMessage(activity: Activity, id: String): Int {
        val contentValues = ContentValues()
        contentValues.put(IS_READ, 1)
        // ContentResolver.update returns the number of rows it changed, which is the value the
        // caller compares with zero.
        return activity.contentResolver
            .update(
                InboxDataHelper.CONTENT_URI, contentValues,
                "$COUNT=?", arrayOf<String?>(id)
            )
    }


    @ActionFilter
    fun messageHasBeenRead(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_INBOX_READ)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, null)) return
        if (!isParamValid(param, null)) return

        // Unlike the delete bridge, messageId here is a single id, not a JSON array. Example: an
        // id matching two rows makes readToMessage return 2, so success is true. An empty id skips
        // the provider call through short-circuiting.
        val messageId = param!!.getString(MESSAGE_ID)
        // Throws if apiContext or its activity is null.
        val activity = apiContext!!.activity!!
        val jsonObject = JSONObject()
        // success is false when messageId is missing or no row matched it.
        jsonObject[SUCCESS] = !messageId.isNullOrEmpty() && readToMessage(activity, messageId) > 0

        callback?.sendJSONResponse(jsonObject)
    }

}
