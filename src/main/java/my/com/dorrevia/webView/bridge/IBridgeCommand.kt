package my.com.dorrevia.webView.bridge

import com.alibaba.fastjson.JSONObject

/**
 * A JS bridge command of the app's own WebView container, found by the name in its
 * JsBridgeCommand annotation.
 */
interface IBridgeCommand {
    fun exec(params: JSONObject, callback: TngdBridgeCallback?)
}
