package my.com.dorrevia.webView.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject

/**
 * Lets a TngdBridgeCallback command answer a mini-program (A+ container) call: each response goes
 * to the container's BridgeCallback; a null callback drops it.
 */
class APlusBridgeCallbackWrapper(private val callback: BridgeCallback?) : TngdBridgeCallback {
    override fun sendJSONResponse(result: JSONObject) {
        callback?.sendJSONResponse(result)
    }
}
