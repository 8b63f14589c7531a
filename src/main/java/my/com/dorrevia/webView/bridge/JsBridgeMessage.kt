package my.com.dorrevia.webView.bridge

import com.alibaba.fastjson.JSONObject

/**
 * One call from the page through the JS bridge: the command name, its parameters, and the id of
 * the page callback that receives the answer.
 */
class JsBridgeMessage {
    var name: String? = null

    var params: JSONObject? = null

    var bridgeCallback: String? = null
}
