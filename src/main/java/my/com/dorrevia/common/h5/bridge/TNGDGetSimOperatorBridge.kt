/*
 * Answers a page's request for the SIM operator with a JSON object holding success, simOperator
 * and simOperatorName, read from TelephonyManager. The container entry uses the page's application
 * context when one is available, and the client's context otherwise. The web view entry always
 * uses the client's context. There is no request parameter, so only the callback is checked.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import android.telephony.TelephonyManager
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Tells the page which mobile operator the SIM belongs to (MCC+MNC code and name); both are empty
 * without a SIM.
 */
@JsBridgeCommand(name = TNGDGetSimOperatorBridge.EVENT_GET_SIM_OPERATOR)
class TNGDGetSimOperatorBridge : BaseBridge() {
    companion object {
        const val EVENT_GET_SIM_OPERATOR = "tngdGetSimOperator"
    }

    @ActionFilter(EVENT_GET_SIM_OPERATOR)
    fun tngdGetSimOperator(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?
    ) {
        logEvent(EVENT_GET_SIM_OPERATOR)
        if (!isCallBackValid(callback)) return
        // apiContext or its appContext can be null here; the client's context then stands in.
        callback?.sendJSONResponse(simOperator(apiContext?.appContext ?: ClientHelper.client.context))
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (!isCallBackValid(callback)) return
        callback?.sendJSONResponse(simOperator(ClientHelper.client.context))
    }

    private fun simOperator(context: Context): JSONObject {
        // as? gives null when the service is unavailable. Both fields then become empty strings
        // instead of the call failing.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return JSONObject().apply {
            // success is always true, including when both operator fields are empty.
            put(PARAM_SUCCESS, true)
            put("simOperator", manager?.simOperator.orEmpty())
            put("simOperatorName", manager?.simOperatorName.orEmpty())
        }
    }
}
