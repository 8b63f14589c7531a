/*
 * Receives a check-in update from an H5 page and, unless the homepage widget switch is on, passes
 * the activity type, completion flag and last check-in time to UpdateCheckInProvider to store
 * locally. Only the annotated action does any work; exec is empty.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.homepageHideOrShowWidgetSwitch
import my.com.dorrevia.common.manager.UpdateCheckInProvider
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class TngdUpdateCheckInBridge : BaseBridge() {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }

    @ActionFilter
    fun tngdUpdateCheckIn(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        // The && short-circuits, so the parameter check runs only after the activity check passes.
        // If either check fails, nothing is stored.
        if (isActivityValid(apiContext, callback) && isParamValid(param, callback)) {
            val historyType = param?.getString(ACTIVITY_TYPE)
            // Absent fields fall back to defaults: a request holding only activityType stores
            // isCompleted false and lastCheckInTime 0.
            val isCompleted = param?.getBoolean(IS_COMPLETED)?:false
            val lastCheckInTime = param?.getLong(LAST_CHECK_IN_TIME)?:0L

            // The local time is written only when homepageHideOrShowWidgetSwitch() returns false.
            if ( !homepageHideOrShowWidgetSwitch()) {
                UpdateCheckInProvider.updateLocalTime(historyType,isCompleted,lastCheckInTime)
            }
        }
    }

    companion object {
        const val EVENT = "tngdUpdateCheckIn"
        /**
         * JSON keys read from the request; ACTIVITY_TYPE is passed on as the history type.
         */
        const val IS_COMPLETED = "isCompleted"
        const val ACTIVITY_TYPE = "activityType"
        const val LAST_CHECK_IN_TIME = "lastCheckInTime"
    }
}
