/*
 * Answers the "getNickName" JS bridge call with the nickname saved under the "name" key in
 * KeyValueStore, wrapped as {"nickName": value}. There are two entry points: exec serves the
 * TngdBridgeCallback path registered through @JsBridgeCommand, and the @ActionFilter method serves
 * the BridgeCallback path. Both read the same key with the client's application context and build
 * the same response.
 */
package my.com.dorrevia.common.h5.bridge

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getNickName")
class NickNameBridge : BaseBridge() {

    companion object{
        private val TAG =   NickNameBridge::class.java.simpleName
        const val EVENT_NICKNAME= "getNickName"
    }
    
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback there is nowhere to reply, so nothing is read.
        if (callback == null) {
            return
        }
        val result = JSONObject()
        val nick = KeyValueStore.getString(
            ClientHelper.getClient().context,
            "name"
        )
        // The stored value is put in as returned, including null when nothing has been saved under
        // "name".
        result["nickName"] = nick
        callback.sendJSONResponse(result)
    }

    @ActionFilter
    fun getNickName(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {

        debugLog("$TAG Requesting Auth Code")

        // A response is sent only when BaseBridge's isCallBackValid accepts the callback;
        // otherwise the call does nothing.
        if (isCallBackValid(callback)) {
            val result = JSONObject()
            val nick = KeyValueStore.getString(
                ClientHelper.getClient().context,
                "name"
            )
            result["nickName"] = nick
            callback?.sendJSONResponse(result)
        }
    }

}
