/*
 * Collects device environment data for H5 pages. This covers the fingerprint map from
 * TngdDeviceFingerprint keyed by DeviceManager's device ID, the SecureTap device name, brand and
 * model, and fixed os and terminal-type values. Both entry points resolve an Activity to use as
 * the context and call sendResponseCallback. That method launches a coroutine on the client scope,
 * builds a DeviceEnvInfo through getDeviceEnvInfo and getDeviceTokenInfo, and sends it as JSON to
 * whichever callback is non-null. The answer therefore arrives after the entry method has already
 * returned.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.launch

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.device.DeviceManager
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.tngddevicefingerprint.TngdDeviceFingerprint
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.jetbrains.annotations.VisibleForTesting

/**
 * 设备token Bridge
 */
@JsBridgeCommand(name = TngdGetDeviceInfoBridge.EVENT_CALL_TNGDGETDEVICEINFO)
class TngdGetDeviceInfoBridge : BaseBridge() {

    companion object {
        const val EVENT_CALL_TNGDGETDEVICEINFO = "tngdGetDeviceInfo"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // exec has no ApiContext, so it uses the top activity; if the provider or its top activity
        // is null, nothing is sent.
        if (callback == null) return
        TopActivityProvider.getInstance()?.also { instance ->
            instance.topActivity?.also {
                // The ariver callback is passed as null, so only the TngdBridgeCallback receives
                // the device data.
                sendResponseCallback(callback, null, it)
            }
        }
    }


    /**
     * 监听结果返回
     *
     * @param tngdCallback
     * @param callback
     * @param context
     */
    @Suppress("DeferredResultUnused")
    @VisibleForTesting
    fun sendResponseCallback(
        tngdCallback: TngdBridgeCallback?,
        callback: BridgeCallback?,
        context: Context
    ) {
        try {
            // launch returns at once, and the suspend lookups below run inside the client scope.
            ClientHelper.getClientScope().launch {
                getDeviceEnvInfo(context).takeIf { it != null }?.also { envInfo ->
                    LogUtils.i("deviceTokenInfo envInfo = " + JSON.parseObject(envInfo.toJson()))
                    // Each callback gets its own JSONObject, parsed from a fresh toJson of the
                    // same envInfo.
                    callback?.sendJSONResponse(JSON.parseObject(envInfo.toJson()))
                    tngdCallback?.sendJSONResponse(JSON.parseObject(envInfo.toJson()))
                }
            }
        } catch (e: Exception) {
            // This failure answer carries only success = false; the device fields keep whatever
            // defaults DeviceEnvInfo has.
            var envInfo = DeviceEnvInfo()
            envInfo.success = false
            LogUtils.i("deviceTokenInfo Exception = " + e.message)
            callback?.sendJSONResponse(JSON.parseObject(envInfo.toJson()))
            tngdCallback?.sendJSONResponse(JSON.parseObject(envInfo.toJson()))
        }
    }

    /**
     * 获取设备环境信息
     *
     * @param context
     * @return 设备环境信息
     */
    @Suppress("ArrayInDataClass")
    @VisibleForTesting
    suspend fun getDeviceEnvInfo(context: Context): DeviceEnvInfo {
        var deviceEnvInfo = DeviceEnvInfo()
        // getDeviceTokenInfo may return null, so deviceInfoMap can be null while success is still
        // set to true.
        deviceEnvInfo.deviceInfoMap = getDeviceTokenInfo(context)
        deviceEnvInfo.deviceName = SecureTapUtil.getSecureTapDeviceName()
        deviceEnvInfo.deviceBrand = SecureTapUtil.getSecureTapDeviceBrand()
        deviceEnvInfo.deviceModel = SecureTapUtil.getSecureTapDeviceModel()
        // os and terminalType are constants, so only the map and the three SecureTap values differ
        // between devices.
        deviceEnvInfo.os = "ANDROID"
        deviceEnvInfo.terminalType = "APP"
        deviceEnvInfo.success = true
        return deviceEnvInfo
    }


    /**
     * 获取设备token基础信息
     *
     * @param context
     * @return 设备token基础信息
     */
    @VisibleForTesting
    suspend fun getDeviceTokenInfo(context: Context): Map<String, Any?>? {
        val deviceManager = DeviceManager()
        // A new DeviceManager supplies the device ID, which selects the fingerprint map returned
        // to the caller.
        val ret = TngdDeviceFingerprint.getDeviceInfo(deviceManager.getDeviceID(context))
        return ret
    }

    /**
     * ariver @ActionFilter 方式调用
     *
     */

    @ActionFilter
    fun tngdGetDeviceInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (callback != null && isActivityValid(apiContext, callback)
            && isParamValid(param, callback)
        ) {
            // The ApiContext activity is preferred, and the top activity is used only when it is
            // null.
            var context = apiContext?.activity
            if (context == null) {
                context = TopActivityProvider.getInstance()?.topActivity
            }
            // tngdCallback is null here, so only the ariver BridgeCallback is answered.
            sendResponseCallback(null, callback, context!!)
        }
    }
}
