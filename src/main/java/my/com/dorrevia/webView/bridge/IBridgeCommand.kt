package my.com.dorrevia.webView.bridge

import com.alibaba.fastjson.JSONObject

/**
 * A JS bridge command of the app's own WebView container, found by the name in its
 * JsBridgeCommand annotation; told when it is set up and torn down, like a container extension.
 */
interface IBridgeCommand {
    fun onInitialized()

    fun onFinalized()

    fun exec(params: JSONObject, callback: TngdBridgeCallback?)
}
