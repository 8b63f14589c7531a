/*
 * Answers two AppsFlyer-related bridge queries and the exec command path, and every reply it sends
 * itself is an empty JSON object. The annotated actions log the event, run the BaseBridge callback
 * and activity checks, and reply through BridgeCallback. exec replies through TngdBridgeCallback
 * after looking up the top activity, and the reply is the same whether or not one exists.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getAppsFlyerInfo")
@ExcludeFromGeneratedJacocoReport
@Deprecated("Will be removed once H5 side remove AppsFlyer SDK")
class AppsFlyerInfoBridge(private val dispatcher : CoroutineDispatcher = Dispatchers.IO) :
    BaseBridge() {

    companion object {
        const val EVENT_APPSFLYER_INFO = "getAppsFlyerInfo"
        const val EVENT_APPSFLYER_ATTRIBUTE = "getAppsflyerAttributionData"
    }

    /**
     * Each non-null callback receives its own new empty JSONObject, so passing both produces two
     * replies.
     */
    private fun processGetAppsFlyerInfo(
        activity: Activity,
        callback: BridgeCallback? = null,
        tngdCallback: TngdBridgeCallback? = null,
    ) {
        callback?.sendJSONResponse(JSONObject())
        tngdCallback?.sendJSONResponse(JSONObject())
    }

    /**
     * Only a valid callback gets an answer; when no activity is on top, the reply is sent directly
     * instead of through processGetAppsFlyerInfo, with the same empty content.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (isCallBackValid(callback)) {
            val activity = TopActivityProvider.getInstance().topActivity
            if (activity != null) {
                processGetAppsFlyerInfo(activity, null, callback)
            } else {
                callback?.sendJSONResponse(JSONObject())
            }
        }
    }

    @ActionFilter
    fun getAppsFlyerInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
    ) {
        // Logging happens before validation, so calls rejected by the checks are still recorded.
        logEvent(EVENT_APPSFLYER_INFO)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)) {
            return
        }
        processGetAppsFlyerInfo(getActivity(apiContext), callback, null)
    }

    @ActionFilter
    fun getAppsflyerAttributionData(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        // Recorded before the checks, so rejected calls are still logged under this event name.
        logEvent(EVENT_APPSFLYER_ATTRIBUTE)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)) {
            return
        }

        callback?.sendJSONResponse(JSONObject())
    }
}
