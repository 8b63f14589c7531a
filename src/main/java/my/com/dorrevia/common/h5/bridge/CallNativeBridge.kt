/*
 * Handles the callNative bridge action from an H5 page. After the callback, activity and request
 * pass the base checks, it parses a JSON string under data for a source and an action. It routes
 * that pair to handleAction only when the name is bindcardResult. handleAction dispatches a
 * deep-link URI for some back and cancel combinations and does nothing for the rest.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.text.TextUtils
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.link.DeeplinkDispatcher
import org.json.JSONException

class CallNativeBridge : BaseBridge() {

    companion object {
        const val EVENT_CALL_NATIVE = "callNative"
        private const val NATIVE_BINDCARDRESULT = "bindcardResult"
    }

    /**
     * A null or empty source, an unlisted source, or an unlisted action has no effect. Example:
     * source ReloadResult with action cancel dispatches the callNativeBridge URI, while the same
     * source with done does nothing.
     */
    private fun handleAction(activity: Activity?, source: String?, action: String?) {
        if (source.isNullOrEmpty()) return
        when (source) {
            "HomeReminder" -> {
                when {
                    TextUtils.equals(action, "back") -> DeeplinkDispatcher.Dispatcher.dispatchURI(activity, "tngdwallet://client/dl/profile")
                    TextUtils.equals(action, "cancel") -> {}
                    TextUtils.equals(action, "done") -> {}
                }
            }
            "ReloadResult", "TPAPayResult", "SMEPayResult" -> {
                when {
                    TextUtils.equals(action, "back") -> {
                        DeeplinkDispatcher.Dispatcher.dispatchURI(activity, "tngdwallet://client/dl/profile")
                    }
                    TextUtils.equals(action, "cancel") -> DeeplinkDispatcher.Dispatcher.dispatchURI(activity, "tngdwallet://client/dl/callNativeBridge")
                    TextUtils.equals(action, "done") -> {}
                }
            }
            "ReloadHome", "Profile", "AutoReload" -> {
                when {
                    TextUtils.equals(action, "done") -> {}
                    TextUtils.equals(action, "cancel") -> {}
                }
            }
        }
    }

    @ActionFilter
    fun callNative(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_CALL_NATIVE)
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, null)) return
        if (!isParamValid(param, null)) return
        try {
            // A missing data string ends the call. If data is not valid JSON or lacks source or
            // action, org.json throws a JSONException, which is caught and printed below.
            val data = param!!.getString("data") ?: return
            val name = param.getString("name")
            val eventJO = org.json.JSONObject(data)
            val source = eventJO.getString("source")
            val action = eventJO.getString("action")
            // Any other name is parsed but then ignored.
            if (TextUtils.equals(name, NATIVE_BINDCARDRESULT)) {
                handleAction(apiContext!!.activity, source, action)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
