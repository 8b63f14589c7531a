/*
 * Exposes inbox operations to web pages: marking messages read, deleting them, and listing all
 * messages, each delegated to the inbox repository. Mark-read and delete share action, which logs
 * the event, validates the context, callback and request, and parses the messageId JSON array and
 * the type. It then either answers success at once for an empty id list or runs the repository
 * call. Replies are small JSON objects carrying a success flag, or the two message lists for
 * getAllInboxMessages. The generic exec entry repeats the mark-read flow using the top activity
 * and a TngdBridgeCallback.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.db.inbox.getInboxRepository
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "markReadInboxMessages")
class CleverTapInboxBridge : BaseBridge() {

    /**
     * Response keys for the two lists returned by getAllInboxMessages.
     */
    private val inboxMessage = "inboxMessage"
    private val cleverTapMessage = "cleverTapMessage"
    /**
     * Request key holding the message type read by getType.
     */
    private val inboxType = "type"

    companion object {
        /**
         * Event names passed to logEvent. EVENT_MARK_READ_INBOX_MESSAGES also matches the command
         * name on the class annotation.
         */
        const val EVENT_MARK_READ_INBOX_MESSAGES = "markReadInboxMessages"
        const val EVENT_DELETE_INBOX_MESSAGES = "deleteInboxMessages"
        const val EVENT_GET_ALL_INBOX_MESSAGES = "getAllInboxMessages"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback ?: return
        // A messageId that parses to null aborts with an exception before any reply. getType then
        // throws too if type is missing, even when the id list would be empty.
        val ids = getIds(params) ?: throw (IllegalAccessException("Inbox Id is null"))
        val type = getType(params)
        // An empty array such as "[]" needs no repository work and is answered with success true
        // right away.
        if (ids.isEmpty()) {
            val response = JSONObject()
            response.put("success", true)
            callback.sendJSONResponse(response)
        } else {
            // Uses the current top activity as context. The completion block answers success true
            // without looking at any value the repository passes back, unlike
            // markReadInboxMessages, which forwards it.
            getInboxRepository().markMessagesRead(
                context = TopActivityProvider.getInstance().currentActivity,
                type = type,
                ids = ids
            ) {
                val response = JSONObject()
                response.put("success", true)
                callback.sendJSONResponse(response)
            }
        }
    }

    @VisibleForTesting
    @Throws(IllegalAccessException::class)
    fun action(
        tag: String,
        apiContext: ApiContext?,
        param: JSONObject?,
        callback: BridgeCallback?,
        action: (String, Array<String>) -> Unit
    ) {
        // Logs the event first, so even requests rejected below are logged.
        logEvent(tag)
        // Any failed check ends the call here. param is dereferenced only after these checks.
        if (checkParamsInvalid(apiContext, callback, param)) return
        val ids = getIds(param!!) ?: throw (IllegalAccessException("Inbox Id is null"))
        val type = getType(param)
        // Example: messageId "[\"m1\",\"m2\"]" gives two ids, and the action lambda runs with them
        // and the type. "[]" skips the lambda and replies success true.
        if (ids.isEmpty())
            setCallback(callback)
        else
            action.invoke(type, ids)
    }

    /**
     * Check if param is invalid.
     *
     * @param apiContext ApiContext
     * @param callback BridgeCallback
     * @param param JSONObject?
     * @return true if param is invalid, false otherwise.
     */
    @VisibleForTesting
    fun checkParamsInvalid(
        apiContext: ApiContext?,
        callback: BridgeCallback?,
        param: JSONObject?
    ): Boolean {
        // Checks run in the order callback, activity, request and stop at the first failure, so
        // later checks are not reached once one fails.
        return if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) true
        else
            false
    }

    /**
     * Allows to set the provided messages as read and send a flag to confirm the result
     * @param JSON Object {
     *  messageId: ArrayOf<String>,     //REQUIRED; The unique identifier which user stores in Inbox messages
     *  type: String,                   //REQUIRED; Specifies message type value
     * }
     */
    @ActionFilter
    @Throws(IllegalAccessException::class)
    fun markReadInboxMessages(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
        @BindingRequest
        param: JSONObject?
    ) {
        // Runs the shared flow, then marks the ids read using the bridge context's activity. The
        // activity is asserted non-null because action only invokes the lambda after
        // checkParamsInvalid returned false.
        action(
            EVENT_MARK_READ_INBOX_MESSAGES,
            apiContext,
            param,
            callback
        ) { type, ids ->
            getInboxRepository().markMessagesRead(
                context = apiContext!!.activity!!,
                type = type,
                ids = ids
            ) {
                // Forwards the repository's Boolean as the success flag.
                setCallback(callback, it)
            }
        }
    }

    /**
     * Allows to delete the provided messages.
     * @param JSON Object {
     *  messageId: ArrayOf<String>,     //REQUIRED; The unique identifier which user stores in Inbox messages
     *  type: String,                   //REQUIRED; Specifies message type value
     * }
     */
    @ActionFilter
    @Throws(IllegalAccessException::class)
    fun deleteInboxMessages(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
        @BindingRequest
        param: JSONObject?
    ) {
        // Same shared flow as mark-read, deleting the ids instead. The activity assertion relies
        // on the same prior checks.
        action(
            EVENT_DELETE_INBOX_MESSAGES,
            apiContext,
            param,
            callback
        ) { type, ids ->
            getInboxRepository().deleteMessages(
                apiContext!!.activity!!,
                type = type,
                ids
            ) {
                // The repository's Boolean becomes the reply's success flag, so a failed delete
                // answers success false.
                setCallback(callback, it)
            }
        }
    }

    /**
     * Allows to get all inbox message list.
     */
    @ActionFilter
    fun getAllInboxMessages(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
    ) {
        logEvent(EVENT_GET_ALL_INBOX_MESSAGES)
        // Takes no request body, so only the activity and the callback are checked, activity
        // first. If either fails, nothing is fetched.
        if (isActivityValid(apiContext, callback) && isCallBackValid(callback)) {
            getInboxRepository().getAllMessages(apiContext?.activity!!) { inboxMessages, cleverTapMessages ->
                val response = JSONObject()
                // The reply holds both lists side by side under inboxMessage and cleverTapMessage,
                // as the repository delivers them.
                response.put(inboxMessage, inboxMessages)
                response.put(cleverTapMessage, cleverTapMessages)
                callback?.sendJSONResponse(response)
            }
        }
    }

    @VisibleForTesting
    fun getIds(param: JSONObject): Array<String>? {
        // messageId arrives as a JSON string, not an array, and is parsed into a String array. For
        // example, "[\"m1\"]" yields one id.
        return GsonHelper.fromJson(
            param.getString("messageId"),
            emptyArray<String>()::class.java
        )
    }


    @VisibleForTesting
    @Throws(IllegalArgumentException::class, IllegalAccessException::class)
    fun getType(param: JSONObject): String {
        // A missing type throws IllegalAccessException, which propagates out of action and exec.
        return param.getString(inboxType) ?: throw (IllegalAccessException("Type must not null"))
    }

    @VisibleForTesting
    fun setCallback(callback: BridgeCallback?, result: Boolean = true) {
        // Replies {"success": result}. result defaults to true, which the empty-id shortcut relies
        // on.
        val response = JSONObject()
        response.put("success", result)
        callback?.sendJSONResponse(response)
    }
}
