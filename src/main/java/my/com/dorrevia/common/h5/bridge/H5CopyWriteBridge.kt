/*
 * Exposes the web multilingual copy search, save and delete commands to H5 pages and passes each
 * one to H5LanguageBridgeService, which replies through a callback with a JSON object that carries
 * at least a success flag. Search has two entry points. One is exec, reached through the
 * JsBridgeCommand registration, which launches the search on the IO dispatcher of the shared
 * client scope. The other is the annotated action method, which first logs the event and checks
 * the callback. Save and delete exist only as annotated actions and run on the IO executor.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 多语言h5 copyWirte 能力
 */
@JsBridgeCommand("tngdWebMultilingualSearchMessages")
internal class H5CopyWriteBridge : BaseBridge() {

    /**
     * Key names shared by the bridge and the service for both request and response fields; the
     * event names match the action method names.
     */
    companion object {
        const val KEY_APP_ID = "appId"
        const val KEY_LOCALE_ID = "localeId"
        const val KEY_VERSION = "version"
        const val KEY_MESSAGES = "messages"
        const val KEY_MESSAGES_KEYS = "messageKeys"
        const val KEY_SUCCESS = "success"
        const val KEY_LAST_UPDATE_TIME = "lastUpdateTime"
        const val KEY_REQUESTED = "requested"

        /** 搜索 */
        const val EVENT_WEB_COPY_WRITE_SEARCH = "tngdWebMultilingualSearchMessages"
        /** 保存 */
        const val EVENT_WEB_COPY_WRITE_SAVE = "tngdWebMultilingualSaveMessages"
        /** 删除 */
        const val EVENT_WEB_COPY_WRITE_DELETE = "tngdWebMultilingualDelete"
    }

    /**
     * The search runs inside a coroutine on Dispatchers.IO, so exec returns before the reply is
     * sent.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        ClientHelper.clientScope.launch(Dispatchers.IO){
            H5LanguageBridgeService.callSearch(params){
                callback?.sendJSONResponse(it)
            }
        }
    }


    @ActionFilter
    @ThreadType(ExecutorType.IO)
    @VisibleForTesting
    fun tngdWebMultilingualDelete(@BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?) {
        logEvent(EVENT_WEB_COPY_WRITE_DELETE)
        H5LanguageBridgeService.callDelete(param){
            callback?.sendJSONResponse(it)
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.IO)
    @VisibleForTesting
    fun tngdWebMultilingualSaveMessages(
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_WEB_COPY_WRITE_SAVE)
        H5LanguageBridgeService.callSave(param){
            callback?.sendJSONResponse(it)
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.IO)
    @VisibleForTesting
    fun tngdWebMultilingualSearchMessages(
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_WEB_COPY_WRITE_SEARCH)
        // Returns without replying when isCallBackValid rejects the callback, so in that case the
        // page gets no response at all.
        if(!isCallBackValid(callback)) {
            return
        }
        H5LanguageBridgeService.callSearch(param){
            callback?.sendJSONResponse(it)
        }
    }
}
