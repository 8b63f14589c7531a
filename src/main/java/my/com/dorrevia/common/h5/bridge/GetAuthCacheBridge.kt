/*
 * Returns the cached auth scopes, stored as a JSON string under "cache_auth_scopes" in
 * KeyValueStore, to a page calling getAuthCodeCache. The exec entry has an empty body, so only the
 * engine path ever replies.
 */
package my.com.dorrevia.common.h5.bridge

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class GetAuthCacheBridge : BaseBridge() {

    companion object {
        const val EVENT_GET_AUTH_CACHE = "getAuthCodeCache"
    }

    @ActionFilter
    fun getAuthCodeCache(@BindingApiContext apiContext: ApiContext?,
                         @BindingCallback callback: BridgeCallback?) {
        logEvent(EVENT_GET_AUTH_CACHE)
        if (!isCallBackValid(callback)) return
        val cacheAuthScopes =
            KeyValueStore.getString(ClientHelper.getClient().context, "cache_auth_scopes")
        // The stored text is parsed as a JSON object; fastjson returns null for null or empty
        // text, and malformed text makes it throw.
        callback?.sendJSONResponse(JSON.parseObject(cacheAuthScopes))
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }
}
