/*
 * Lets an H5 page open the card OTP verification screen and later learn whether it was cancelled.
 * addCardOtp validates the call, stores the page callback in h5BridgeContext and starts
 * ReloadCimbVerifyActivity. The answer comes back over EventBus as a ReloadEvent, which
 * onEventBusReceive forwards to that stored callback. The bridge registers in onInitialized and
 * unregisters in onFinalized, so events only reach it between those two calls.
 */
package my.com.dorrevia.ewallet.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.UrlCodec
import my.com.dorrevia.ewallet.event.ReloadEvent
import my.com.dorrevia.ewallet.ui.reloadcimb.ReloadCimbVerifyActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddCardOtpBridge : BaseBridge() {

    /**
     * Set by each addCardOtp call that passes the checks, replacing any earlier callback; while it
     * is null, received events are ignored.
     */
    private var h5BridgeContext: BridgeCallback? = null

    companion object {
        const val EVENT_OTP = "addCardOtp"
    }

    @ActionFilter
    fun addCardOtp(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?) {
        logEvent(EVENT_OTP)
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        h5BridgeContext = callback
        param!!.run {
            val source = getString("source")
            val title = getString("title")
            // Without redirectContext the action stops here, after the callback has already been
            // stored.
            val redirectContext = getJSONObject("redirectContext") ?: return
            val targetUrl = redirectContext.getString("targetUrl")
            val method = redirectContext.getString("httpMethod")
            val contentType = redirectContext.getString("contentType")
            val paramString = redirectContext.getString("param")
            debugLog("JSAddCardOtpPlugin " + " " + this)
            // Only targetUrl, title and the URL-decoded param reach the activity; the last
            // argument is an empty string.
            ReloadCimbVerifyActivity.startReloadCimbVerifyActivity(apiContext!!.activity, targetUrl, title, UrlCodec.instance.urlDecode(paramString), "")
        }
    }

    /**
     * Sticky delivery means a ReloadEvent posted before registration is handed over on register;
     * MAIN runs this on the UI thread. The page receives {isCancel: true} or {isCancel: false}.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: ReloadEvent?) {
        event?.run {
            if (h5BridgeContext != null) {
                debugLog("AddCardOtpBridge " + " " + event.isCancel)
                val jsonObject = JSONObject()
                jsonObject["isCancel"] = event.isCancel
                h5BridgeContext?.sendJSONResponse(jsonObject)
            }
        }

    }


    override fun onFinalized() {
        EventBus.getDefault().unregister(this)
        super.onFinalized()
    }

    override fun onInitialized() {
        // The check keeps EventBus from being asked to register the same subscriber twice, which
        // it rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onInitialized()
    }

}
