/*
 * Answers "getEnvInfo" with the device environment data from EnvironmentInfoHelper, converted to a
 * JSON object. Both entry points end in providerEnvInfo. exec passes only the TngdBridgeCallback.
 * getEnvInfo logs the event, checks the callback, and passes only the BridgeCallback.
 * providerEnvInfo sends the result to whichever of the two callbacks is non-null.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature

import app.environment.EnvironmentInfoHelper

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getEnvInfo")
class EnvInfoBridge : BaseBridge() {
    companion object {
        const val EVENT_ENV_INFO = "getEnvInfo"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        providerEnvInfo(null, callback)
    }

    @ActionFilter
    fun getEnvInfo(@BindingApiContext apiContext: ApiContext?,
                   @BindingCallback callback: BridgeCallback?) {
        logEvent(EVENT_ENV_INFO)
        // If isCallBackValid rejects the callback, nothing is built or sent.
        if (!isCallBackValid(callback)) return
        providerEnvInfo(callback, null)
    }

    @VisibleForTesting
    fun providerEnvInfo(callback: BridgeCallback?, tngdCallback: TngdBridgeCallback?) {
        val mobileEnvInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
        LogUtils.i("providerEnvInfo = mobileEnvInfo ${mobileEnvInfo.toJson()}")
        // The string round trip turns the bean into a JSONObject; DisableCircularReferenceDetect
        // writes repeated objects out in full instead of as fastjson "$ref" paths.
        val json =
            JSON.parseObject(JSON.toJSONString(mobileEnvInfo, SerializerFeature.DisableCircularReferenceDetect))
        LogUtils.i("providerEnvInfo = json $json")
        // Falls back to an empty object, so the callback never receives null.
        callback?.sendJSONResponse(json ?: JSONObject())
        tngdCallback?.sendJSONResponse(json ?: JSONObject())
    }
}
