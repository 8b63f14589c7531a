/*
 * Handles the tngdMPEventTagging action by sending one tagging event to three places: CleverTap,
 * SPM click tracking, and Branch when the request sets branchEnabled. Requests go through the
 * shared checks first. A missing appId, or an app turned off by isMPTaggingDisableSwitch, gets
 * {"success": false} with nothing reported. Otherwise pageView, clickName and additionalInfo are
 * cut to limitLength characters, each tracker gets its own key names for them, and the reply is
 * {"success": true}. The exec override is empty, so only the action route does any work.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.collection.ArrayMap
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.isMPTaggingDisableSwitch
import my.com.dorrevia.common.aliservice.eventtrack.BranchMiniProgramTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.optBoolean
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class MPEventTaggingBridge : BaseBridge(){

    companion object {
        public const val EVENT_MP_TAGGING = "tngdMPEventTagging"

        private val TAG = MPEventTaggingBridge::class.java.simpleName

        public const val SPM_KEY = "TNGAPP.miniProgramPageTagging.buttonClick"
        /**
         * Maximum characters kept from each text field. For example, a 45-character clickName
         * keeps only its first 30 characters.
         */
        val limitLength = 30

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {}

    /**
     * Reports a mini program tagging event to CleverTap, SPM and optionally Branch;
     * each text value is cut to [limitLength] characters.
     */
    @ActionFilter
    fun tngdMPEventTagging(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Runs before the checks, so rejected calls are logged as well.
        logEvent(EVENT_MP_TAGGING)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, null)) return
        if (!isParamValid(param, null)) return
        val jsonObject = JSONObject()
        // The null check here also lets apiContext be used without ?. further down.
        if (apiContext == null || apiContext.appId.isNullOrEmpty() || isMPTaggingDisableSwitch(apiContext.appId)) {
            jsonObject.put("success", false)
            callback?.sendJSONResponse(jsonObject)
            return
        }
        // A missing key leaves the value null. The toString() calls below then send the text
        // "null" to CleverTap and SPM.
        val pageView = param!!.getString("pageView")?.let { 
            if (it.length > limitLength) it.subSequence(0, limitLength).toString() else it
        }
        val clickName = param.getString("clickName")?.let { 
            if (it.length > limitLength) it.subSequence(0, limitLength).toString() else it
        }
        val additionalInfo = param.getString("additionalInfo")?.let { 
            if (it.length > limitLength) it.subSequence(0, limitLength).toString() else it
        }
        // cleverTap info
        val enentParams: ArrayMap<String, Any> = ArrayMap<String, Any>()
        // CleverTap takes these keys, while SPM receives the same values as MPID, pageName,
        // clickName and extInfo.
        enentParams["appModule"] = "MiniProgram"
        enentParams["miniProgramID"] = apiContext.getAppId()
        enentParams["pageView"] = pageView.toString()
        enentParams["clickName"] = clickName.toString()
        enentParams["additionalInfo"] = additionalInfo.toString()
        CleverTapTracker.push("miniProgramPageTagging", enentParams)
        // spm 
        EventTrack.spmClick(EventReportItem(apiContext, SPM_KEY, null, hashMapOf<String, Any>(
            "MPID" to apiContext.getAppId(),
            "pageName" to pageView.toString(),
            "clickName" to clickName.toString(),
            "extInfo" to additionalInfo.toString()
            )))
            // branch 
        if (param!!.optBoolean("branchEnabled", false)) {
                // Branch gets the values through toValidString instead of toString, and only when
                // branchEnabled is true; it defaults to false.
                BranchMiniProgramTracker.getInstance().onJsapiTagging(
                    apiContext.getAppId(), clickName.toValidString(),
                    pageView.toValidString(), additionalInfo.toValidString()
                )
            }

        // Success is sent only after every tracker call above has returned.
        jsonObject.put("success", true)
        callback?.sendJSONResponse(jsonObject)
    }
}
