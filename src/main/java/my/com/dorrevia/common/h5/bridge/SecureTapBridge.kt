/*
 * Lets a web page open a secure-tap approval flow and later receive its outcome as a JSON status.
 * tngdTriggerSecureTap stores the callback and request id in fields, then navigates to the
 * approval flow. The result arrives asynchronously as a SecureTapApprovedEvent on the default
 * EventBus. The bridge registers in onInitialized and unregisters in onFinalized, so events are
 * handled only between those calls. The fields hold just the latest request, so a second trigger
 * replaces the first one's callback and id.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.model.SecureTapApprovalState
import my.com.dorrevia.common.model.SecureTapApprovedEvent
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SecureTapBridge : BaseBridge() {
    /**
     * Set by each trigger and read by the event handler; it stays null until the first trigger.
     */
    private var h5BridgeContext: BridgeCallback? = null
    /**
     * Id of the latest request, compared with each event's verifyId.
     */
    private var h5MfaReqId: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: SecureTapApprovedEvent?) {
        if (event != null) {
            val eventReqId = event.verifyId
            // An event with no verifyId is accepted whatever id is stored; otherwise the ids must
            // match, e.g. stored "abc" ignores an event for "xyz".
            if (eventReqId.isNullOrEmpty() || event.verifyId == h5MfaReqId) {
                // Exhaustive over the five approval states, mapping each to a fixed status string.
                val status = when (event.state) {
                    SecureTapApprovalState.Approved -> "AUTHORISED"
                    SecureTapApprovalState.Rejected -> "REJECTED"
                    SecureTapApprovalState.Timeout -> "EXPIRED"
                    SecureTapApprovalState.Error -> "ERROR"
                    SecureTapApprovalState.NotCurrentDevice -> "NOT_CURRENT_DEVICE"
                }
                val response = JSONObject().apply {
                    put("status", status)
                    put("errorMessage", event.errorMessage)
                }
                // Nothing is sent when no trigger has stored a callback yet.
                h5BridgeContext?.sendJSONResponse(response)
            }
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        // The check prevents a second register call, which EventBus refuses for a subscriber that
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

    /**
     * The native entry point does nothing; only the annotated JS method starts a secure tap.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter
    fun tngdTriggerSecureTap(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback rpccallback: BridgeCallback?,
        @BindingRequest h5params: JSONObject?
    ) {
        logEvent("secureTap")
        if (!isCallBackValid(rpccallback)) return
        if (!isActivityValid(apiContext, rpccallback)) return
        if (!isParamValid(h5params, rpccallback)) return
        // The callback and id are stored before navigating so the event handler can match the
        // outcome and reply to this request.
        h5BridgeContext = rpccallback
        val mfaReqId = h5params!!.getString("mfaReqId").toValidString()
        val type = h5params.getString("type").toValidString()
        h5MfaReqId = mfaReqId
        DeepLinkHelper.navigateToSecureTapApproval(
            apiContext!!.activity, mfaReqId, type
        )
    }
}
