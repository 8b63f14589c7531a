/*
 * Calls DeepLinkHelper.navigateToEnableDeviceBiometricForAfterPaymentEntry when a web page sends
 * tngdTriggerOptInDeviceBio. Neither params nor callback is used.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 功能：tngdTriggerOptInDeviceBio
 * 触发设置-安全和隐私-设备安全 页面
 */
@JsBridgeCommand(name = "tngdTriggerOptInDeviceBio")
class TngdTriggerOptInDeviceBio : IBridgeCommand {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        DeepLinkHelper.navigateToEnableDeviceBiometricForAfterPaymentEntry()
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

}
