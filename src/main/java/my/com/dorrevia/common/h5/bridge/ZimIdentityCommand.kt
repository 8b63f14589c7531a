/*
 * Hands the zimIdentity bridge call to identify, passing the action name, the current top activity
 * (which may be null), and the request and callback unchanged. The lifecycle hooks do nothing.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "zimIdentity")
class ZimIdentityCommand : IBridgeCommand {

    override fun onInitialized() {}

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val topActivity = TopActivityProvider.getInstance().currentActivity
        identify("zimIdentity", topActivity, params, callback)
    }

    override fun onFinalized() {}
}
