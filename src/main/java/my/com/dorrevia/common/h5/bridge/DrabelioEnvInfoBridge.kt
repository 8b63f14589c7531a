/*
 * Answers an H5 request for device environment information through two entry points, the
 * ActionFilter-bound getEnvInfoWithDrabelio and the exec override. Each entry point checks its
 * callback and then delegates to providerEnvInfo. providerEnvInfo builds the mobile environment
 * info and adds the drabelio metadata under extendInfo. It then turns the whole object into a
 * JSONObject by serializing and re-parsing it, and sends that to whichever callback is non-null.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Application
import androidx.annotation.VisibleForTesting
import app.environment.EnvironmentInfoHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 获取zoloz信息、App信息
 */
@JsBridgeCommand(name = DrabelioEnvInfoBridge.EVENT_ENV_INFO_DRABELIO)
class DrabelioEnvInfoBridge : BaseBridge() {

    @ActionFilter(EVENT_ENV_INFO_DRABELIO)
    fun getEnvInfoWithDrabelio(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {

        logEvent(EVENT_ENV_INFO_DRABELIO)

        // The checks run left to right, so the activity check is only reached when the callback
        // check passes. Either failure ends the call here without building any environment info.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)) return

        // Passing null for tngdCallback means only the ariver callback receives the result.
        providerEnvInfo(callback = callback, tngdCallback = null)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

        if (!isCallBackValid(callback)) return

        providerEnvInfo(callback = null, tngdCallback = callback)
    }

    /**
     * The default parameters let tests inject their own context and UapWrapper. Normal calls use
     * the client context and UapWrapper.getInstance().
     */
    @VisibleForTesting
    fun providerEnvInfo(callback: BridgeCallback?,
                        tngdCallback: TngdBridgeCallback?,
                        context: Application = ClientHelper.getClient().context,
                        uapWrapper: UapWrapper = UapWrapper.getInstance()) {
        val mobileEnvInfo = EnvironmentInfoHelper.buildMobileEnvInfo()

        val extendInfo = mobileEnvInfo.extendInfo
        // Adds the drabelio metadata into the same extendInfo map that the mobile environment info
        // serializes.
        extendInfo.put("drabelioMetaInfo", UapWrapperDefaults.getEnvDataDefault(uapWrapper, context))
        LogUtils.i("providerEnvInfo = mobileEnvInfo ${mobileEnvInfo.toJson()}")
        // The round trip through a JSON string turns the bean into a plain JSONObject.
        // DisableCircularReferenceDetect writes repeated references out in full instead of as $ref
        // placeholders.
        val json = JSON.parseObject(JSON.toJSONString(mobileEnvInfo, SerializerFeature.DisableCircularReferenceDetect))
        LogUtils.i("providerEnvInfo = json $json")
        // Both sends are null-safe, so only the callback supplied by the entry point gets the
        // result. An empty object is sent if parsing returned null.
        callback?.sendJSONResponse(json ?: JSONObject())
        tngdCallback?.sendJSONResponse(json ?: JSONObject())
    }

    companion object {
        const val EVENT_ENV_INFO_DRABELIO = "getEnvInfoWithDrabelio"
    }
}
