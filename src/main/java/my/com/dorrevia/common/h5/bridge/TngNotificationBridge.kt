/*
 * Turns a page's notification request into an app event. When the notification name is the cash-in
 * name, a SelectBalancePopupEvent carrying true is posted on the default EventBus; any other name
 * is ignored. Both entry points end in postPush, but only the annotated action first logs the
 * event and checks the callback, activity and parameters, stopping at the first failed check.
 * Neither path sends a reply to the page.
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
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.event.SelectBalancePopupEvent
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = TngNotificationBridge.EVENT_POST_NOTIFICATION)
class TngNotificationBridge : BaseBridge() {
    companion object {
        const val EVENT_POST_NOTIFICATION  = "postTNGNotification"
    }

    private val PARAM_NOTIFICATION  = "notificationName"
    private val NOTIFICATION_CASH_IN  = "CashInNotificationName"

    private fun postPush(param: JSONObject?) {
        // The name is passed through toValidString before the exact, case-sensitive comparison
        // with the cash-in name.
        val cashInPropsName = toValidString(param?.getString(PARAM_NOTIFICATION))
        if(cashInPropsName == NOTIFICATION_CASH_IN) {
            EventBus.getDefault().post(SelectBalancePopupEvent(true))
        }

    }


    /**
     * exec skips the logging and validation that the annotated action performs.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        postPush(params)
    }

    @ActionFilter
    fun postTNGNotification(
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback?,
            @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_POST_NOTIFICATION)
        // The checks run in this order and each returns early on failure; the callback is handed
        // to the later checks.
        if (!isCallBackValid(callback))
            return
        if (!isActivityValid(apiContext, callback))
            return
        if(!isParamValid(param, callback))
            return
        postPush(param)

    }
}
