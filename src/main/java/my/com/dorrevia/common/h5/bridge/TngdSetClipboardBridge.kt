/*
 * Copies text sent by a web page onto the system clipboard and answers with success, an
 * invalid-parameter reply or a system error.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 功能：andoriAlliance setClipboard 扩展
 */
@JsBridgeCommand(name = "setClipboard")
class TngdSetClipboardBridge : BaseBridge() {

    companion object {
        const val SET_CLIPBOARD = "setClipboard"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        var text = params.getString("text")
        val clipboard = ClientHelper.client.context
            .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard == null) {
            // When the clipboard service is missing, error code 5 with "system error" is sent
            // before the text is even checked.
            callback?.sendJSONResponse(BridgeResponse.newError(5, "system error").get())

        } else {
            // Only a missing or null text is rejected with INVALID_PARAM. An empty string passes
            // and is copied.
            if (text == null) {
                callback?.sendJSONResponse(BridgeResponse.INVALID_PARAM.get())

            } else {
                // The clip is given an empty label.
                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                callback?.sendJSONResponse(BridgeResponse.SUCCESS.get())

            }
        }

    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

}
