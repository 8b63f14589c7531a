/*
 * Handles the tngdWebMultilingualSaveMessages bridge command by passing the page's parameters to
 * H5LanguageBridgeService.callSave on an IO coroutine and sending the JSON it produces back
 * through the callback.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdWebMultilingualSaveMessages")
class TngdH5CopyWriteSave : IBridgeCommand {
    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // The work is launched on the shared client scope, so exec returns at once, and a null
        // callback means the result is simply dropped.
        ClientHelper.clientScope.launch(Dispatchers.IO) {
            H5LanguageBridgeService.callSave(params) {
                callback?.sendJSONResponse(it)
            }
        }
    }


}
