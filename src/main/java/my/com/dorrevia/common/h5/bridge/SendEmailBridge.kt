/*
 * Passes an email address from a web page to the navigateToSendEmail helper, through either of two
 * entry points. exec uses the current top activity from TopActivityProvider, while the
 * ActionFilter method uses its ApiContext's activity. Both paths fall back to an empty address and
 * route through navigateToEmailIntent. Neither path sends a reply to its callback.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity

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
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.navigateToSendEmail
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "sendEmail")
class SendEmailBridge : BaseBridge() {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        LogUtils.i("sendEmail")
        // A missing address key becomes an empty string rather than null.
        val address = params.getString("address") ?: ""
        val topActivity = TopActivityProvider.getInstance().getTopActivity()
        navigateToEmailIntent(address, topActivity)
    }

    @VisibleForTesting
    fun navigateToEmailIntent(address: String, activity: Activity?) {
        activity?.navigateToSendEmail(address)
    }

    @ActionFilter
    fun sendEmail(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        LogUtils.i("sendEmail")
        val address = param?.getString("address") ?: ""
        navigateToEmailIntent(address, apiContext?.activity)
    }

    companion object {
        const val EVENT = "sendEmail"
    }
}
