/*
 * Serves the navigation-panel action from web pages under both the current name and an older
 * misspelled one, which simply delegates. After checking the callback, activity and parameters, it
 * turns the address and geocode parameters into a Location. It then tries the map apps found by
 * queryAvailableMapApps and falls back to MapsRedirect.openDirection when that reports none.
 * extCallGotoLocation lets native callers reuse the same path without getting any reply.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.queryMapEmergency
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.h5.bridge.utils.Location
import my.com.dorrevia.common.h5.bridge.utils.MapsRedirect
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.queryAvailableMapApps
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class TngdOpenMapNavigationPanelBridge : BaseBridge() {

    @ActionFilter(EVENT_TNGD_OPEN_MAP_OLD)
    @Deprecated("Use EVENT_TNGD_OPEN_MAP instead", ReplaceWith("tngdOpenMapNavigationPanel"))
    fun tngdOpenMapNatigationPanel(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?,
    ) {
        tngdOpenMapNavigationPanel(apiContext, callback, param)
    }

    /**
     * call to open navigation panel
     */
    @ActionFilter(EVENT_TNGD_OPEN_MAP)
    fun tngdOpenMapNavigationPanel(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?,
    ) {
        // Only a FragmentActivity is kept. Any other activity leaves this null, which skips
        // navigation in realCall but still replies with success.
        val topActivity = apiContext?.activity
        var activity: FragmentActivity? = null
        if (topActivity is FragmentActivity) {
            activity = topActivity
        }

        if(!isCallBackValid(callback)){
            return
        }

        if(!isActivityValid(apiContext, callback)){
            return
        }

        if(!isParamValid(param, callback)){
            return
        }

        LogUtils.i(EVENT_TNGD_OPEN_MAP + " $param")
        realCall(activity, param, callback)
    }

    /**
     * This is left empty, so the class acts only through its action filters.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }

    /**
     * 跳转导航界面
     */
    private fun realCall(
        activity: FragmentActivity?,
        param: JSONObject?,
        callback: BridgeCallback?,
    ) {
        if (activity != null) {
            val address = param?.getString("address").toValidString()
            val geocode = param?.getString("geocode").toValidString()

            // A geocode of "3.14,101.69" gives lat "3.14" and lng "101.69". One with no comma
            // gives the same text for both, and an empty one gives null coordinates.
            val location: Location = if (geocode.isEmpty()) {
                Location(address, null, null)
            } else {
                val data = geocode.split(",")
                val lat = data.firstOrNull()
                val lng = data.lastOrNull()
                Location(address, lat, lng)
            }

            LogUtils.d("tngdOpenMapNavigationPanel  $address")
            // queryMap's result is documented as whether any map app is available. Without one,
            // the redirect helper handles navigation.
            if (!queryMap(activity, location)) {
                MapsRedirect.openDirection(activity, location)
            }
        }

        // The reply is always success true, whether or not navigation was attempted.
        val jsonObject = JSONObject()
        jsonObject.put("success", true)
        callback?.sendJSONResponse(jsonObject)
    }


    fun extCallGotoLocation(
        activity: FragmentActivity?,
        param: JSONObject?,
    ) {
        // Passing a null callback means native callers get no JSON reply.
        realCall(activity, param, null)
    }


    /**
     * 查询可用的地图app
     * @param location 地点相关信息
     * @return 是否有可用的app
     */
    private fun queryMap(
        activity: FragmentActivity,
        location: Location,
    ): Boolean {
        // This passes a predicate that negates queryMapEmergency and a lambda that reports a
        // behaviour event tagged with method intent. queryAvailableMapApps decides when each is
        // invoked.
        return queryAvailableMapApps(activity, location, { !queryMapEmergency() }, {
            EventTrack.behaviour(
                EventReportItem(
                    spmId = "TNGDAPP.GOYANG.MAP",
                    appData = mapOf("method" to "intent")
                )
            )
        })
    }

}
