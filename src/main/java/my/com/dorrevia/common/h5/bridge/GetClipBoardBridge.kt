/*
 * Reads the first item of the system clipboard and returns its text under "text". When the
 * clipboard service or its data is missing, it returns an error response with code 5 instead. Only
 * exec is implemented, and with a null callback it returns before touching the clipboard.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getClipboard")
class GetClipBoardBridge : BaseBridge() {
    companion object {
        const val GET_CLIPBOARD = "getClipboard"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callback ?: return
        val clipboard =
            ClientHelper.getClient().context.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        // A missing service or a failed cast yields "system error" and stops here.
        clipboard ?: run {
            val response =
                BridgeResponse.newError(5, "system error").get()
            callback.sendJSONResponse(response)
            return
        }
        val clipboardData = clipboard.primaryClip
        // No clip or a clip with zero items gives "no clipboard data".
        if (clipboardData == null || clipboardData.itemCount <= 0) {
            val response = BridgeResponse.newError(5, "no clipboard data").get()
            callback.sendJSONResponse(response)
        } else {
            val response = JSONObject()
            val item = clipboardData.getItemAt(0)
            // Only item 0 is read; ClipData.Item text can be null for URI or intent items, and it
            // is placed as-is.
            response["text"] = if (item == null) "" else item.text
            callback.sendJSONResponse(response)
        }
    }
}
