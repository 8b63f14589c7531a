/*
 * Clears the auth scopes cached by MPAuthManager when an Ariver page calls clearAuthCodeCache,
 * then replies {"success":true}. exec is empty, so a TngdBridgeCallback request neither clears
 * anything nor gets a reply. Unlike the camera and CDP bridges, this class carries no
 * @JsBridgeCommand annotation.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.ewallet.manager.MPAuthManager
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class ClearAuthCacheBridge : BaseBridge() {
    companion object {
        const val EVENT_CLEAR_AUTH_CACHE = "clearAuthCodeCache"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {}

    @ActionFilter
    fun clearAuthCodeCache(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        logEvent(EVENT_CLEAR_AUTH_CACHE)
        // If the callback check fails, the cache is left untouched and no reply is sent.
        if (isCallBackValid(bridgeCallback)) {
            MPAuthManager.clearAuthScopes()
            val result = JSONObject()
            // The reply always reports true, because clearAuthScopes returns nothing here to
            // check.
            result["success"] = true
            bridgeCallback?.sendJSONResponse(result)
        }
    }
}
