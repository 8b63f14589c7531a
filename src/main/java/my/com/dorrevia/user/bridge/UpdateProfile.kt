/*
 * Registers a JS bridge command that forwards to ProfileBridge.updateProfileV3 on whatever
 * activity is on top at call time. It passes the H5 params through unchanged and gives no bridge
 * context, so the answer returns only through the container callback.
 */
package my.com.dorrevia.user.bridge

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * updateProfile for the app's own web views: the same update as ProfileBridge's, answered through
 * the container callback.
 */
@JsBridgeCommand(name = ProfileBridge.EVENT_PROFILE_UPDATE)
class UpdateProfile : BaseBridge() {

    private val profileBridge = ProfileBridge()

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(ProfileBridge.EVENT_PROFILE_UPDATE)
        // When the callback is not valid, nothing is forwarded.
        if (!isCallBackValid(callback)) return
        profileBridge.updateProfileV3(
            TopActivityProvider.getInstance().topActivity,
            bridgeContext = null,
            tngdBridgeCallback = callback,
            h5Param = params
        )
    }
}
