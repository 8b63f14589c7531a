/*
 * Handles tngdWebMultilingualDelete by running H5LanguageBridgeService.callDelete on an IO
 * coroutine in the client scope and passing the result it reports to the page callback, if there
 * is one. exec returns before the deletion has finished.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdWebMultilingualDelete")
class TngdH5CopyWriteDelete:IBridgeCommand {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        ClientHelper.getClientScope().launch(Dispatchers.IO) {
            H5LanguageBridgeService.callDelete(params){
                callback?.sendJSONResponse(it)
            }
        }
    }

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }
}
