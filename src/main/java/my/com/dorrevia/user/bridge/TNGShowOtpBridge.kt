/*
 * Opens the registration OTP verification screen for the stored mobile number and answers the
 * caller when the result arrives as a ResultEvent on EventBus. A request comes either through exec
 * with a TngdBridgeCallback or through the tngdShowOtp H5 action with a BridgeCallback. Each entry
 * point stores its own callback and clears the other, so only the latest request is answered. The
 * bridge registers with EventBus in onInitialized and unregisters in onFinalized.
 * onEventBusReceive sends {success: enabled} to the stored callback, then clears both fields so
 * that one result answers one request.
 */
package my.com.dorrevia.user.bridge

import my.com.dorrevia.member.getMobileInfo
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.model.ResultEvent
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

@JsBridgeCommand(name = "tngdShowOtp")
class TNGShowOtpBridge : BaseBridge() {
    /**
     * These fields are the only link between a request and its asynchronous result; after either
     * entry point runs, at most one of them is non-null.
     */
    private var h5BridgeContext: BridgeCallback? = null//h5上下文的回调
    private var tngdBridgeCallback: TngdBridgeCallback? = null


    /**
     * Maps lower-case scene names from the page to upper-case DuitNow scene constants, for example
     * duitnow_enable to DUITNOW_ACTIVATE. Any other value, including null, passes through
     * unchanged.
     */
    private fun getOtpType(otpType: String?): String? {
        return when (otpType) {
            SCENE_INPUT_DUITNOW_ACTIVATE -> SCENE_DUITNOW_ACTIVATE
            SCENE_INPUT_DUITNOW_DEACTIVATE -> SCENE_DUITNOW_DEACTIVATE
            SCENE_INPUT_DUITNOW_REGISTER -> SCENE_DUITNOW_REGISTER
            SCENE_INPUT_DUITNOW_REMOVAL -> SCENE_DUITNOW_REMOVAL
            SCENE_INPUT_DUITNOW_OPTIN -> SCENE_DUITNOW_OPTIN
            else -> otpType
        }
    }

    override fun exec(param: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback the request is dropped, since no result could be delivered.
        if (callback == null) return
        tngdBridgeCallback = callback
        // Clearing the H5 callback stops a result from going to an earlier H5 request.
        h5BridgeContext = null
        val type = param.getString("type")
        val scene = param.getString("scene")
        debugLog("JSTNGShowOtpPlugin  $param")
        // Both type and scene must be non-blank, but only scene decides the OTP type passed to the
        // navigator.
        if (!type.isNullOrBlank() && !scene.isNullOrBlank()) {
            val mobileInfo = provideIMobileInfoStorage().getMobileInfo()
            Hummingbird.provide(IRegistrationOtpNavigator::class.java).navigateToOtpVerificationForOtpChallenge(
                getActivity(null),
                mobileInfo.queryCountryCode(),
                mobileInfo.queryMobileNumber(),
                getOtpType(scene).toValidString()

            )//不区分场景模式,也就是不跟著 type走
        } else {
            // If type or scene is missing, the page gets success:false at once and the OTP screen
            // is not opened.
            callback.sendJSONResponse(JSONObject().apply { put("success", false) })
        }
    }

    /**
     * The event is sticky and delivered on the main thread: an event posted before registration is
     * still delivered on registering, but it is ignored if no callback is stored at that moment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: ResultEvent?) {
        if (null == event || (null == h5BridgeContext && null == tngdBridgeCallback)) {
            return
        }
        debugLog("TNGShowOtpBridge  ${event.enabled}")
        // event.enabled becomes the success flag; for example, enabled=false gives
        // {success:false}.
        val callbackJSON = JSONObject().apply { put("success", event.enabled) }
        h5BridgeContext?.sendJSONResponse(callbackJSON)
        tngdBridgeCallback?.sendJSONResponse(callbackJSON)
        // Clearing both callbacks after replying makes later events return early until a new
        // request stores a callback.
        h5BridgeContext = null
        tngdBridgeCallback = null
    }

    //h5框架事件
    @ActionFilter(EVENT_OTP)
    fun showOtp(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_OTP)
        if (!isCallBackValid(callback) ||
            !isActivityValid(apiContext, callback) ||
            !isParamValid(param, callback)
        ) return
        // Storing the H5 callback and clearing the Tngd one makes this request the one that the
        // next ResultEvent answers.
        h5BridgeContext = callback
        tngdBridgeCallback = null
        val type = param!!.getString("type")
        val scene = param.getString("scene")
        debugLog("JSTNGShowOtpPlugin  $param")
        if (!type.isNullOrBlank() && !scene.isNullOrBlank()) {
            val mobileInfo = provideIMobileInfoStorage().getMobileInfo()
            Hummingbird.provide(IRegistrationOtpNavigator::class.java).navigateToOtpVerificationForOtpChallenge(
                apiContext!!.getActivity()!!,
                mobileInfo.queryCountryCode(),
                mobileInfo.queryMobileNumber(),
                getOtpType(scene).toValidString()
            )//不区分场景模式,也就是不跟著 type走
        } else {
            callback?.sendJSONResponse(JSONObject().apply { put("success", false) })
        }
    }

    override fun onInitialized() {
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    companion object {
        const val EVENT_OTP = "tngdShowOtp"
        /**
         * The upper-case constants are the OTP types sent to the navigator; the lower-case input
         * constants below are the scene values pages send.
         */
        const val SCENE_DUITNOW_REGISTER = "DUITNOW_REGISTER"
        const val SCENE_DUITNOW_OPTIN = "DUITNOW_OPTIN"
        const val SCENE_DUITNOW_ACTIVATE = "DUITNOW_ACTIVATE"
        const val SCENE_DUITNOW_DEACTIVATE = "DUITNOW_DEACTIVATE"
        const val SCENE_DUITNOW_REMOVAL = "DUITNOW_REMOVAL"

        const val SCENE_INPUT_DUITNOW_REGISTER = "duitnow_register"
        const val SCENE_INPUT_DUITNOW_OPTIN = "duitnow_optin"
        const val SCENE_INPUT_DUITNOW_ACTIVATE = "duitnow_enable"
        const val SCENE_INPUT_DUITNOW_DEACTIVATE = "duitnow_disabled"
        const val SCENE_INPUT_DUITNOW_REMOVAL = "duitnow_remove"
    }
}
