/*
 * Handles the tngdGetCurrentLocation bridge action from an H5 page and returns the device location
 * as JSON. tngdGetCurrentLocation validates the callback, activity and params, copies the page's
 * options into a LocationRequest and hands it to getLocationPermission. getLocationPermission asks
 * LocationHelper for a location on the page's activity and replies through the bridge callback
 * from the asynchronous LocationCallback. When bizType is "go-yang", a behaviour event with the
 * coordinates is tracked before the reply is sent.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.alipay.utilities.request.LocationRequest
import my.com.dorrevia.ewallet.alipay.utilities.response.LocationResponse
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class
GetCurrentLocationBridge : BaseBridge() {

    private fun getLocationPermission(
            apiContext: ApiContext?,
            callback: BridgeCallback?,
            request: LocationRequest) {
        // The activity is checked again because LocationHelper needs a live one; when it is
        // missing or finishing, the method returns before the callback is invoked, so the page
        // gets no reply.
        if (apiContext == null || apiContext.activity == null || apiContext.activity.isFinishing) {
            return
        }
        LocationHelper.getLocation(apiContext.activity, request, object : LocationHelper.LocationCallback {
            override fun onResponse(locationResponse: LocationResponse?) {
                debugLog("$TAG Responding Current Location")
                // A null response ends the callback here, so nothing is tracked, logged or sent to
                // the page.
                locationResponse ?: return
                debugLog("JSAPI-getCurrentLocation.response: $locationResponse")
                // Add track for the event of Goyang Location
                if (request.bizType == "go-yang") {
                    EventTrack.behaviour(EVENT_LOCATION,
                            "tngdGetCurrentLocation.goyang",
                            mapOf(
                                    Pair("longitude", toValidString(locationResponse.longitude)),
                                    Pair("latitude", toValidString(locationResponse.latitude))
                            ))
                }
                LogUtils.d("tag_goyang errorCode ${locationResponse.errorCode} longitude  ${locationResponse.longitude} latitude ${locationResponse.latitude}  ")
                LogUtils.d("tag_goyang response $locationResponse")

                // Converts the response bean into a fastjson JSONObject by serializing it to a
                // string and parsing it back; disabling circular reference detection writes
                // repeated objects in full instead of as "$ref" references.
                val response = JSON.parseObject(JSON.toJSONString(locationResponse, SerializerFeature.DisableCircularReferenceDetect))
                callback?.sendJSONResponse(response)
            }
        });
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }


    @ActionFilter(EVENT_LOCATION)
    fun tngdGetCurrentLocation(@BindingApiContext apiContext: ApiContext?,
                               @BindingCallback callback: BridgeCallback?,
                               @BindingRequest param: JSONObject?) {
        logEvent(EVENT_LOCATION)
        debugLog("$TAG Requesting Current Location")
        LogUtils.d("tag_goyang  Requesting Current Location $param ")
        // The checks run in order and stop at the first failure, so the activity and param checks
        // only run once the callback passes.
        if (!isCallBackValid(callback)
                || !isActivityValid(apiContext, callback)
                || !isParamValid(param, callback)) {
            return
        }

        val request = LocationRequest()
        request.bizType = param!!.getString("bizType")

        // getIntValue returns 0 for a missing key, and only positive values override the request's
        // default; for example, cacheTimeOut 0 or -5 leaves the default in place, while 3000
        // replaces it.
        val cacheTimeOut = param.getIntValue("cacheTimeOut")
        if (cacheTimeOut > 0) {
            request.cacheTimeOut = cacheTimeOut
        }
        val timeOut = param.getIntValue("timeOut")
        if (timeOut > 0) {
            request.timeOut = timeOut
        }
        request.fn = param.getString("fn")

        // A missing promptPermission key reads as false.
        request.promptPermission = param.getBooleanValue("promptPermission")
        debugLog("JSAPI.${GetCurrentLocationBridge::class.java.simpleName}.getCurrentLocation.request: $request")

        getLocationPermission(apiContext, callback, request)
    }

    companion object {
        private val TAG: String = GetCurrentLocationBridge::class.java.simpleName
        const val EVENT_LOCATION = "tngdGetCurrentLocation"
    }

}
