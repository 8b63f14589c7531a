/*
 * Lets a web page wait for a device shake, and cancel the wait. tngdStartWatchShake gets the
 * sensor manager from the calling activity and calls SensorShake.start with a callback. That
 * callback stops the sensor and replies success true. tngdStopWatchShake calls SensorShake.stop
 * and replies success true straight away, so it ends any watch begun by the start call. Tracking
 * events are recorded at start, on a shake, when the sensor is unavailable, and on stop.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import android.hardware.SensorManager
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SensorShake
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * 功能：摇一摇 监测
 */
class TngdStartWatchShake : BaseBridge() {

    /**
     * exec does nothing, so this bridge answers only through its two action methods.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @VisibleForTesting
    fun getSensorManager(apiContext: ApiContext?): SensorManager? {
        return apiContext?.activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }

    @ActionFilter("tngdStartWatchShake")
    fun tngdStartWatchShake(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (isCallBackValid(callback)
            && isActivityValid(apiContext, callback)
            && isParamValid(param, callback)) {
            LogUtils.i("tag_goyang tngdStartWatchShake $param")
            EventTrack.behaviour(
                "TngdStartWatchShake",
                "event_start_watch_shake.hear.shake"
            )

            // result is null when no SensorManager can be obtained. Only an explicit false from
            // SensorShake.start is reported as unavailable.
            val result = getSensorManager(apiContext)?.let {
                SensorShake.start(it) {
                    //关闭传感
                    SensorShake.stop()
                    EventTrack.behaviour(
                        "TngdStartWatchShake",
                        "event_start_watch_shake.event"
                    )
                    // The page's reply is held until a shake is heard, and the sensor is stopped
                    // first.
                    callback?.sendJSONResponse(JSONObject()?.apply { put("success", true) })
                    LogUtils.d("tag_goyang  TngdStartWatchShake hearShake: ")
                }
            }
            if (result == false) {
                EventTrack.behaviour(
                    "TngdStartWatchShake",
                    "event_start_watch_shake.sensor.unavailable"
                )
                callback?.sendJSONResponse(JSONObject()?.apply { put("success", false) })
            }


        }

        }

    @ActionFilter("tngdStopWatchShake")
    fun tngdStopWatchShake(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        //关闭传感
        SensorShake.stop()
        // Replies success true whether or not a watch was running.
        callback?.sendJSONResponse(JSONObject()?.apply { put("success", true) })
        EventTrack.behaviour(
            "TngdStartWatchShake",
            "event_start_watch_shake.stop"
        )
        LogUtils.d("tag_goyang  TngdStartWatchShake stop: ")
    }


}
