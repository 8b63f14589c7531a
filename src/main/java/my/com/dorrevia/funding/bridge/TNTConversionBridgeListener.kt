/*
 * Forwards conversion SDK events to a page as JSON objects whose "event" field names the callback
 * that fired. Either or both of the two callback kinds may be set. Each event goes to every
 * callback that is non-null, and with neither set, events are dropped without error.
 */
package my.com.dorrevia.funding.bridge

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionListener
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@StabilityInferred(parameters = 0)
class TNTConversionBridgeListener constructor(
    private val bridgeCallback: BridgeCallback? = null,
    private val tngdJsCallback: TngdBridgeCallback? = null
) : TNTConversionListener {

    override fun onConversionDrawerShow() {
        bridgeCallback?.sendJSONResponse(getBaseObject("onConversionDrawerShow"))
        tngdJsCallback?.sendJSONResponse(getBaseObject("onConversionDrawerShow"))
    }

    /**
     * Adds amount.centValue as convertAmountCent, giving for example
     * {"event":"onConversionConfirmed","convertAmountCent":1250}.
     */
    override fun onConversionConfirmed(amount: TngAmount) {
        bridgeCallback?.run {
            val obj = getBaseObject("onConversionConfirmed").apply {
                put("convertAmountCent", amount.centValue)
            }
            sendJSONResponse(obj)
        }
        tngdJsCallback?.run {
            val obj = getBaseObject("onConversionConfirmed").apply {
                put("convertAmountCent", amount.centValue)
            }
            sendJSONResponse(obj)
        }
    }

    /**
     * The SDK's error code is passed on unchanged under "errorCode" next to the event name.
     */
    override fun onConvertConsultFailed(errorCode: String) {
        bridgeCallback?.run {
            val obj = getBaseObject("onConvertConsultFailed").apply {
                put("errorCode", errorCode)
            }
            sendJSONResponse(obj)
        }
        tngdJsCallback?.run {
            val obj = getBaseObject("onConvertConsultFailed").apply {
                put("errorCode", errorCode)
            }
            sendJSONResponse(obj)
        }
    }

    /**
     * Returns a new object on each call, so the two callbacks never share or mutate the same
     * instance.
     */
    private fun getBaseObject(event: String): JSONObject {
        return JSONObject().apply {
            put("event", event)
        }
    }
}
