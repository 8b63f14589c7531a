/*
 * Answers a page's getNetworkType request with success, networkAvailable and networkType. The util
 * helpers compute these against the client's context. The container entry and the web view entry
 * send the same object. Neither reads request parameters, and the container entry ignores its
 * ApiContext.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.getNetworkType
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Tells the page the current network type, as the app reports it with its RPC calls.
 */
@JsBridgeCommand(name = TNGDNetWorkTypeBridge.EVENT_GET_NETWORK_TYPE)
class TNGDNetWorkTypeBridge : BaseBridge() {
    companion object {
        const val EVENT_GET_NETWORK_TYPE = "getNetworkType"
    }

    @ActionFilter(EVENT_GET_NETWORK_TYPE)
    fun getNetworkType(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_GET_NETWORK_TYPE)
        // When the callback is invalid, nothing is computed or sent.
        if (!isCallBackValid(callback)) return
        callback?.sendJSONResponse(networkType())
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (!isCallBackValid(callback)) return
        callback?.sendJSONResponse(networkType())
    }

    /**
     * A new object is built for each request, so every answer reflects the connection at that
     * moment rather than a cached value.
     */
    private fun networkType(): JSONObject {
        val context = ClientHelper.client.context
        return JSONObject().apply {
            put(PARAM_SUCCESS, true)
            // Availability and type are read separately and could disagree if the connection
            // changes between the two calls.
            put("networkAvailable", isNetConnected(context))
            put("networkType", getNetworkType(context))
        }
    }
}
