/*
 * Gives web pages the device biometric info and a way to start the biometric opt-in flow. exec and
 * tngdGetDeviceBioInfo both send the same response built by getDeviceBioInfoResponse.
 * tngdTriggerOptInDeviceBio only navigates to the enable screen and sends nothing back.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = DeviceBioBridge.EVENT_GET_DEVICE_BIO_INFO)
class DeviceBioBridge : BaseBridge() {

    companion object {
        const val EVENT_GET_DEVICE_BIO_INFO = "tngdGetDeviceBioInfo"
        const val EVENT_TRIGGER_OPT_IN_DEVICE_BIO = "tngdTriggerOptInDeviceBio"
    }

    /**
     * deviceBioInfo is "" while the config flag reports the feature disabled; otherwise it holds
     * the manager's info serialised by toJson.
     */
    private fun getDeviceBioInfoResponse(): JSONObject {
        val result = JSONObject()
        result.put("deviceBioInfo",
            if (!DeviceBioAmcsCenter.isDeviceBioEnabled) {
                ""
            } else {
                toJson(DeviceBioManager.getDeviceBioInfo(
                    ClientHelper.getClient().context))
            })
        return result
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // A null callback returns before the info is built.
        callback ?: return
        callback.sendJSONResponse(getDeviceBioInfoResponse())
    }

    @ActionFilter(EVENT_GET_DEVICE_BIO_INFO)
    fun tngdGetDeviceBioInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Only the callback is checked; apiContext and param are unused.
        if (!isCallBackValid(callback)) {
            return
        }

        callback!!.sendJSONResponse(getDeviceBioInfoResponse())
    }

    @ActionFilter(EVENT_TRIGGER_OPT_IN_DEVICE_BIO)
    fun tngdTriggerOptInDeviceBio(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Params are ignored, and no response reaches the callback.
        DeepLinkHelper.navigateToEnableDeviceBiometricForAfterPaymentEntry()
    }
}
