package my.com.dorrevia.webView.bridge

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * One call from the page through the JS bridge: the command name, its parameters, and the id of
 * the page callback that receives the answer.
 */
class JsBridgeMessage @JSONCreator constructor(
    @JSONField(name = "name") val name: String?,
    @JSONField(name = "params") val params: JSONObject?,
    @JSONField(name = "bridgeCallback") val bridgeCallback: String?
)
