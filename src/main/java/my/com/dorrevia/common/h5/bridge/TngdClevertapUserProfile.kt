/*
 * Hands an H5 page's bind-card profile data to CleverTapTracker.SaveBindCard.saveBindCard, through
 * either exec or the ariver ActionFilter method. Both paths serialize the whole request JSONObject
 * to text and parse it back with fromJson into a HashMap<String, Any>. Its top-level keys
 * therefore become the map handed to the tracker. Neither path sends anything through its
 * callback.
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
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Clevertap 绑卡
 */
@JsBridgeCommand(name = TngdClevertapUserProfile.EVENT_TNGD_CLEVERTAP_USER_PROFILE)
class TngdClevertapUserProfile : BaseBridge() {

    companion object {
        const val EVENT_TNGD_CLEVERTAP_USER_PROFILE = "tngdClevertapUserProfile"
    }

    /**
     * ariver @ActionFilter 方式调用
     *
     */
    @ActionFilter
    fun tngdClevertapUserProfile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        // Only a request that passes the callback, activity and parameter checks, in that order,
        // is logged and saved.
        if (isCallBackValid(callback)
            && isActivityValid(apiContext, callback)
            && isParamValid(param, callback)
        ) {
            LogUtils.i("TngdClevertapUserProfile $param")
            // The text round trip copies the top level of the request; for example {"cardType":
            // "debit"} becomes a map with the single key "cardType".
            val hashMap = param.toString().fromJson<HashMap<String, Any>>()
            CleverTapTracker.SaveBindCard.saveBindCard(hashMap)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

        // On this path a null callback stops the call here, so no data reaches the tracker.
        if (callback == null) return

        val hashMap = params.toString().fromJson<HashMap<String, Any>>()

        CleverTapTracker.SaveBindCard.saveBindCard(hashMap)

    }



}
