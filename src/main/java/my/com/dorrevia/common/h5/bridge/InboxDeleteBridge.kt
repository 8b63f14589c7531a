/*
 * Serves the deleteInboxMessage bridge action. It parses a JSON array of message ids, copies each
 * matching inbox row into a JSON snapshot, and deletes those rows through the inbox content
 * provider. It stores the snapshots under inbox_backup and replies with whether every id was
 * deleted. One JsonArray is shared across all deleteToMessage calls of a request.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper
import my.com.dorrevia.ewallet.utils.JsonUtils

class InboxDeleteBridge : BaseBridge() {

    companion object {
        private const val MESSAGE_ID = "messageId"
        private const val SUCCESS = "success"
        const val EVENT_INBOX_DELETE = "deleteInboxMessage"
    }

    /**
     * Matches rows whose count column equals id. Before deleting, it appends each row's title,
     * Content, time, count, msgtype, isread and loginId to jsonArray as msgTitle, messages,
     * addDataTime, count, msgType, isRead and loginId. A row is therefore snapshotted even if the
     * delete then fails. Returns true only when at least one row was deleted.
     */
    private fun deleteToMessage(activity: Activity, id: String?, jsonArray: JsonArray): Boolean {
        var success = false
        try {
            val query = activity.contentResolver.query(
                InboxDataHelper.CONTENT_URI, null,
                "count=?",
                arrayOf(id), null, null
            )
            if (query != null && query.moveToFirst()) {
                do {
                    val jsonObject = JsonObject()
                    val msgTitle = query.getString(query.getColumnIndex("title"))
                    jsonObject.addProperty("msgTitle", msgTitle)
                    val messages = query.getString(query.getColumnIndex("Content"))
                    jsonObject.addProperty("messages", messages)
                    val time = query.getString(query.getColumnIndex("time"))
                    jsonObject.addProperty("addDataTime", time)
                    val count = query.getInt(query.getColumnIndex("count"))
                    jsonObject.addProperty("count", count)
                    val msgType = query.getInt(query.getColumnIndex("msgtype"))
                    jsonObject.addProperty("msgType", msgType)
                    val isRead = query.getInt(query.getColumnIndex("isread"))
                    jsonObject.addProperty("isRead", isRead)
                    val loginId = query.getString(query.getColumnIndex("loginId"))
                    jsonObject.addProperty("loginId", loginId)
                    jsonArray.add(jsonObject)
                } while (query.moveToNext())
            }
            query?.close()
            val deleteIdentification = activity.contentResolver.delete(
                InboxDataHelper.CONTENT_URI, "count=?",
                arrayOf(id)
            )
            if (deleteIdentification > 0) {
                success = true
            }
        } catch (ignored: Exception) {
        }
        return success
    }

    @ActionFilter
    fun deleteInboxMessage(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_INBOX_DELETE)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, null)) return
        if (!isParamValid(param, null)) return

        val messageId = param!!.getString(MESSAGE_ID)
        // messageId must be a JSON array string of ids, such as ["3","7"]. Each element is deleted
        // in turn.
        val idBackupList = JsonUtils.fromJson(messageId, Array<String>::class.java)

        debugLog("+++" + StorageHelper.getString(apiContext!!.appContext, "inbox_backup", "[]"))

        var deleteCount = 0
        if (idBackupList != null && idBackupList.isNotEmpty()) {
            val jsonArray = JsonArray()
            for (s in idBackupList) {
                val activity = apiContext.activity!!
                if (deleteToMessage(activity, s, jsonArray)) {
                    deleteCount += 1
                }
            }

            LogUtil.i("+++$jsonArray")
            // The stored backup is replaced with this request's snapshots, not merged with earlier
            // ones. It is left untouched when the id list is null or empty.
            StorageHelper.putString(apiContext.appContext, "inbox_backup", jsonArray.toString())
        }
        val jsonObject = JSONObject()
        // Example: ids 3 and 7 where only 3 matches give deleteCount 1 against size 2, so false.
        // An empty array gives 0 against 0, so true. A null list compares 0 with null, so false.
        jsonObject[SUCCESS] = deleteCount == idBackupList?.size
        callback?.sendJSONResponse(jsonObject)
    }
}
