/*
 * Opens a system screen chosen by a web page: system, app or location settings, an email, phone or
 * SMS screen, or the app store. Both entry points reach execute. It reads service and paramStr,
 * takes the current top activity from TopActivityProvider as the context, and dispatches to one
 * goTo method. Each goTo method reports success or an error message through the callback. The
 * engine action wraps its BridgeCallback in APlusBridgeCallbackWrapper so both paths share the
 * TngdBridgeCallback type.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateSystemSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.navigateToCallIntent
import my.com.dorrevia.common.util.navigateToLaunchAppStore
import my.com.dorrevia.common.util.navigateToSMS
import my.com.dorrevia.common.util.navigateToSendEmail
import my.com.dorrevia.common.version.updatereminder.StorePackageNameUtil
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Event name logged on each tngdSystemNavigate call.
 */
const val EVENT_TNGD_INTENT_BRIDGE = "tngdSystemNavigation"

/**
 * 功能：11、跳转系统权限页面
 */
@JsBridgeCommand(name = "tngdSystemNavigation")
class TngdSystemNavigationBridge : BaseBridge() {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        execute(params, callback)
    }

    @VisibleForTesting
    fun execute(
        params: JSONObject?,
        callback: TngdBridgeCallback?
    ) {
        // The top activity may be null. It is passed on as is, and each navigate helper receives
        // it as a nullable Context.
        val activity: Activity? = TopActivityProvider.getInstance().getTopActivity()
        val serviceName: String? = params?.getString("service")
        // paramStr is used only by EMAIL, TEL and SMS, as the address or phone number.
        val paramStr: String? = params?.getString("paramStr")
        when (serviceName) {
            ServiceType.SYSTEM_SETTING.value -> {
                goToSystemSetting(activity, callback)
            }

            ServiceType.APP_SETTING.value -> {
                goToAppSetting(activity, callback)

            }

            ServiceType.LOCATION_SETTING.value -> {
                goToLocationSetting(activity, callback)
            }

            ServiceType.EMAIL.value -> {
                goToEMail(activity, paramStr, callback)
            }

            ServiceType.TEL.value -> {
                goToTel(activity, paramStr, callback)
            }

            ServiceType.SMS.value -> {
                goToSms(activity, paramStr, callback)
            }

            ServiceType.APP_STORE.value -> {
                goToAppStore(activity, callback)
            }

            else -> {
                // An unknown or missing service opens system settings and still replies success.
                // For example, service "foo" or a null params both end here.
                goToSystemSetting(activity, callback)

            }
        }
    }

    @VisibleForTesting
    fun goToAppSetting(
        context: Context?,
        callback: TngdBridgeCallback?
    ) {
        navigateTngAppDetailPage(context)
        sendSuccessResult(callback)

    }

    @VisibleForTesting
    fun goToAppStore(context: Context?, callback: TngdBridgeCallback?) {
            // This is the only path that uses the helper's Boolean result. false becomes the error
            // "No Activity found to handle Intent", and true becomes success.
            if (navigateToLaunchAppStore(context, "my.com.dorrevia.ewallet", StorePackageNameUtil.storePackageName)){
                sendSuccessResult(callback)
            }else{
                sendErrorResult(callback, "No Activity found to handle Intent")
            }
    }

    @VisibleForTesting
    fun goToEMail(
        context: Context?,
        address: String?,
        callback: TngdBridgeCallback?
    ) {
        // isNullOrEmpty rejects both null and "" before anything is launched. For example, EMAIL
        // with no paramStr replies "address is null".
        if (address.isNullOrEmpty()) {
            sendErrorResult(callback, "address is null")
        } else {
            navigateToSendEmail(context, address)
            sendSuccessResult(callback)

        }

    }


    @VisibleForTesting
    fun goToLocationSetting(
        context: Context?,
        callback: TngdBridgeCallback?
    ) {
        navigateLocationSettingPage(context)
        sendSuccessResult(callback)

    }

    @VisibleForTesting
    fun goToSms(
        context: Context?,
        number: String?,
        callback: TngdBridgeCallback?
    ) {
        if (number.isNullOrEmpty()) {
            sendErrorResult(callback, "number is null")
        } else {
            // An empty string is passed as the third argument, so the page can supply only the
            // number.
            navigateToSMS(context, number, "" )
            sendSuccessResult(callback)
        }
    }

    @VisibleForTesting
    fun goToSystemSetting(context: Context?, callback: TngdBridgeCallback?) {
        navigateSystemSettingPage(context)
        sendSuccessResult(callback)
    }

    @VisibleForTesting
    fun goToTel(
        context: Context?,
        number: String?,
        callback: TngdBridgeCallback?
    ) {
        // Same rule as SMS: a missing or empty number replies "number is null" and nothing is
        // launched.
        if (number.isNullOrEmpty()) {
            sendErrorResult(callback, "number is null")
        } else {
            navigateToCallIntent(context, number)

            sendSuccessResult(callback)


        }

    }

    @ActionFilter("tngdSystemNavigation")
    fun tngdSystemNavigate(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_TNGD_INTENT_BRIDGE)
        // Only the callback is checked here. A null param is accepted and ends in execute's
        // fallback to system settings.
        if (isCallBackValid(callback)) {
            execute(param, APlusBridgeCallbackWrapper(callback))
        }

    }

}
