/*
 * Answers the getProfileInfo command by passing the current activity, null and the caller's
 * callback to queryAdditionalInfo on this bridge's own ProfileBridge instance.
 */
package my.com.dorrevia.user.bridge

import androidx.compose.runtime.internal.StabilityInferred

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@StabilityInferred(parameters = 0)
@JsBridgeCommand(name = "getProfileInfo")
class GetProfileInfo : BaseBridge() {

    private val profileBridge = ProfileBridge()

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        profileBridge.queryAdditionalInfo(AppEntryPoint.getInstance().getCurrentActivity(), null, callback)
    }
}
