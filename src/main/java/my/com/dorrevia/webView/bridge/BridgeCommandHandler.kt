package my.com.dorrevia.webView.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject

/**
 * Runs the bridge commands that the container does not handle itself: each command the plugins
 * register (through JsBridgeUtil) is kept here by its name.
 */
class BridgeCommandHandler private constructor() {

    val extensionMap: MutableMap<String, IBridgeCommand> = mutableMapOf()

    /**
     * An unknown name is answered with an error, so the page's callback is never left waiting.
     */
    fun handleBridgeInvoke(name: String?, params: JSONObject, callback: TngdBridgeCallback?) {
        val command = name?.let { extensionMap[it] }
        if (command == null) {
            callback?.sendJSONResponse(BridgeResponse.UNKNOWN_ERROR.get())
            return
        }
        command.exec(params, callback)
    }

    companion object {
        val instance: BridgeCommandHandler by lazy { BridgeCommandHandler() }
            @JvmName("instanceValue") get

        @JvmStatic
        fun getInstance(): BridgeCommandHandler = instance
    }
}
