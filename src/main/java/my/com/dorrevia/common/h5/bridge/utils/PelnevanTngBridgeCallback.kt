/*
 * Adapts a BridgeCallback onto a TngdBridgeCallback so that every response arrives there as plain
 * JSON.
 */
package my.com.dorrevia.common.h5.bridge.utils

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 *@ClassName: PelnevanTngBridgeCallback
 *@Description: Forwards BridgeCallback responses to a TngdBridgeCallback
 */
class PelnevanTngBridgeCallback (private val callback: TngdBridgeCallback) : BridgeCallback{
    /**
     * get() unwraps the response into the JSON that is forwarded.
     */
    override fun sendBridgeResponse(bridgeResponse: BridgeResponse) {
        callback.sendJSONResponse(bridgeResponse.get())
    }

    /**
     * The finish flag is dropped, since the target call takes only the JSON.
     */
    override fun sendJSONResponse(jsonObject: JSONObject, finish: Boolean) {
        callback.sendJSONResponse(jsonObject)
    }

    override fun sendJSONResponse(jsonObject: JSONObject) {
        callback.sendJSONResponse(jsonObject)
    }
}
