/*
 * Starts an OTP check for an H5 page and answers the page with the OTP outcome delivered on
 * EventBus. showOtp checks the request, stores the page callback and reads the stored mobile
 * country code and number. It then asks the IRegistrationOtpNavigator from the service locator to
 * open OTP verification for the scene mapped by getOtpType. A later ShowOtpEvent becomes a success
 * response through the stored callback. Registration with EventBus happens in onInitialized and is
 * undone in onFinalized.
 */
package my.com.dorrevia.ewallet.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.component.Hummingbird as ServiceLocator
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.model.ShowOtpEvent
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.user.IRegistrationOtpNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TNGShowOtpBridge : BaseBridge(){

    /**
     * Holds the callback of the latest showOtp call. It stays null until then, and events that
     * arrive while it is null are dropped.
     */
    private var h5BridgeContext: BridgeCallback? = null

    companion object {
        /**
         * Each pair maps a lower-case scene name sent by the page to the OTP type passed to the
         * navigator.
         */
        const val SCENE_INPUT_DUITNOW_REGISTER: String = "duitnow_register"
        const val SCENE_DUITNOW_REGISTER: String = "DUITNOW_REGISTER"

        const val SCENE_INPUT_DUITNOW_REMOVAL: String = "duitnow_remove"
        const val SCENE_DUITNOW_REMOVAL: String = "DUITNOW_REMOVAL"

        const val SCENE_INPUT_DUITNOW_ACTIVATE: String = "duitnow_enable"
        const val SCENE_DUITNOW_ACTIVATE: String = "DUITNOW_ACTIVATE"
        const val SCENE_INPUT_DUITNOW_DEACTIVATE: String = "duitnow_disabled"
        const val SCENE_DUITNOW_DEACTIVATE: String = "DUITNOW_DEACTIVATE"
        const val SCENE_INPUT_DUITNOW_OPTIN: String = "duitnow_optin"
        const val SCENE_DUITNOW_OPTIN: String = "DUITNOW_OPTIN"
        const val EVENT_OTP = "tngdShowOtp"
    }

    /**
     * As a sticky subscriber it receives the last posted ShowOtpEvent on registration. That event
     * is ignored then, since no callback is stored yet.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: ShowOtpEvent?) {
        if (event != null && h5BridgeContext != null) {
            debugLog("TNGShowOtpBridge  " + event.success)
            val response = JSONObject()
            // Only event.success is forwarded, so a successful OTP yields {"success":true}.
            response.put("success", event.success)
            if (h5BridgeContext != null) {
                h5BridgeContext!!.sendJSONResponse(response)
            }
        }
    }

    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

    @ActionFilter(EVENT_OTP)
    fun showOtp(
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback?,
            @BindingRequest param: JSONObject?
    ) {
        logEvent("tngdShowOtp")
        // 检测参数合法性
        if (!isCallBackValid(callback)) {
            return
        }

        // 检测 Activity 是否合法
        if (!isActivityValid(apiContext, callback)) {
            return
        }

        // 检查 H5 传递过来的参数是否合法
        if (!isParamValid(param, callback)) {
            return
        }
        // The callback is stored before the checks below. A request rejected for a blank type or
        // scene therefore still leaves its callback in place for later events.
        h5BridgeContext = callback

        val type: String? = param!!.getString("type")
        val scene: String? = param.getString("scene")
        debugLog("JSTNGShowOtpPlugin  $param")
        // Both type and scene must be non-blank; otherwise the page gets {"success":false} at once
        // and no OTP screen opens.
        if(type.isNullOrBlank() || scene.isNullOrBlank()) {
            val response = JSONObject()
            response.put("success", false)
            callback!!.sendJSONResponse(response)
            return
        }
        // Country code and mobile number are read from local storage through the activity.
        val countryCode = StorageHelper.getString(apiContext!!.activity!!,"mobileCountryCode")
        val mobileNumber = StorageHelper.getString(apiContext.activity!!,"mobileNumber")
        val registrationOtpNavigator: IRegistrationOtpNavigator = ServiceLocator.provide(IRegistrationOtpNavigator::class.java)

        // For scene duitnow_enable the navigator gets DUITNOW_ACTIVATE. The page is answered
        // later, only through onEventBusReceive.
        registrationOtpNavigator.navigateToOtpVerificationForOtpChallenge(apiContext.activity!!,countryCode, mobileNumber, StringUtils.toValidString(getOtpType(scene)))
    }

    // Maps the scene names sent by H5 to OTP types; unknown scenes pass through unchanged
    private fun getOtpType(scene: String?): String? {
        // Matching is exact and case-sensitive, so duitnow_disabled becomes DUITNOW_DEACTIVATE
        // while DUITNOW_ENABLE is left as it is. A null scene yields null.
        var otpScene1 = scene
        if (scene != null) {
            when (scene) {
                SCENE_INPUT_DUITNOW_REGISTER -> {
                    otpScene1 = SCENE_DUITNOW_REGISTER
                }

                SCENE_INPUT_DUITNOW_REMOVAL -> {
                    otpScene1 = SCENE_DUITNOW_REMOVAL
                }

                SCENE_INPUT_DUITNOW_ACTIVATE -> {
                    otpScene1 = SCENE_DUITNOW_ACTIVATE
                }
                SCENE_INPUT_DUITNOW_DEACTIVATE -> {
                    otpScene1 = SCENE_DUITNOW_DEACTIVATE
                }
                SCENE_INPUT_DUITNOW_OPTIN -> {
                    otpScene1 = SCENE_DUITNOW_OPTIN
                }
            }
        }
        return otpScene1
    }

}
