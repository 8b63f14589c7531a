/*
 * Handles a page's SPM tracking request through two entry points: tngdSetSPM for the Ariver
 * container's ActionFilter and exec for the app's own web view bridge. Both hand the request to
 * track, which sends an exposure or a click to EventTrack against the current page. The page gets
 * success when an event was sent, and the "spmId is empty" error otherwise.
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
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Lets a page report an SPM click or exposure ("type"), with its spmId, bizCode and params.
 */
@JsBridgeCommand(name = SpmTrackerBridge.EVENT_SET_SPM)
class SpmTrackerBridge : BaseBridge() {
    companion object {
        const val EVENT_SET_SPM = "tngdSetSPM"
        private const val TYPE_EXPOSE = "expose"
    }

    @ActionFilter(EVENT_SET_SPM)
    fun tngdSetSPM(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_SET_SPM)
        // Both checks must pass before any tracking happens; when either fails, this method sends
        // no answer itself.
        if (!isCallBackValid(callback) || !isParamValid(param, callback)) return
        if (track(apiContext?.activity, param!!)) sendSuccessResult(callback) else sendErrorResult(callback, "spmId is empty")
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // This entry has no ApiContext, so the top activity stands for the page being tracked.
        if (track(TopActivityProvider.getInstance().getTopActivity(), params)) {
            sendSuccessResult(callback)
        } else {
            sendErrorResult(callback, "spmId is empty")
        }
    }

    private fun track(page: Any?, param: JSONObject): Boolean {
        val spmId = param.getString("spmId")
        // A missing or empty spmId means no event is sent, and the caller answers with an error.
        if (spmId.isNullOrEmpty()) return false
        // Each value becomes its string form, and a null value becomes an empty string, so
        // {"n":3,"x":null} becomes {"n":"3","x":""}. A missing params object passes null.
        val values = param.getJSONObject("params")?.mapValues { it.value?.toString().orEmpty() }
        val bizCode = param.getString("bizCode")
        // Only the exact type "expose" records an exposure. Any other type, or no type at all,
        // counts as a click.
        if (TYPE_EXPOSE == param.getString("type")) {
            EventTrack.spmExpose(page, spmId, bizCode, values)
        } else {
            EventTrack.spmClick(page, spmId, bizCode, values)
        }
        return true
    }
}
