/*
 * Forwards a payment result from an H5 page to EventBus subscribers as an ACLPaymentEvent that
 * wraps the whole request object. exec posts without any checks. notifyPaymentResult logs the
 * event name, checks the callback and the params, and then posts. Neither path writes a response
 * through its callback.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.model.ACLPaymentEvent
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = PaymentNotifiedBridge.EVENT_PAYMENT_NOTIFIED)
class PaymentNotifiedBridge : BaseBridge() {
    companion object {
        /**
         * Used as the command name and the logged event name, and it matches the ActionFilter
         * method name.
         */
        const val EVENT_PAYMENT_NOTIFIED = "notifyPaymentResult"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // The full params object is wrapped, not a nested field.
        val tngdPaymentEvent = ACLPaymentEvent(params)
        EventBus.getDefault().post(tngdPaymentEvent)
    }

    @ActionFilter
    fun notifyPaymentResult(@BindingApiContext apiContext: ApiContext?,
                             @BindingCallback callback: BridgeCallback?,
                             @BindingRequest param: JSONObject?) {
        logEvent(EVENT_PAYMENT_NOTIFIED)
        // A rejected call is logged but not posted.
        if (!isCallBackValid(callback) || !isParamValid(param, null)) return
        EventBus.getDefault().post(ACLPaymentEvent(param))
    }
}
