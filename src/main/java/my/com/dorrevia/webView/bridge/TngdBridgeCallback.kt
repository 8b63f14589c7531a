package my.com.dorrevia.webView.bridge

import com.alibaba.fastjson.JSONObject

/**
 * Sends a JS bridge command's answer back to the page of the app's own WebView container.
 */
interface TngdBridgeCallback {
    fun sendJSONResponse(result: JSONObject)
}
