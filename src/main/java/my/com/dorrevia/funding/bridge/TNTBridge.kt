/*
 * Starts a conversion through ITNTConversionSDK for the tngdStartTntConversion action and reports
 * its progress to the page through TNTConversionBridgeListener. fastjson maps the page's request
 * onto TNTConversionModel. Any exception from that mapping, from the FragmentActivity cast or from
 * starting the SDK is sent to the page as an error result and logged. exec has an empty body, so
 * this feature answers only through the annotated action.
 */
package my.com.dorrevia.funding.bridge

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.tnt.conversion.sdk.ITNTConversionSDK
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionModel
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@StabilityInferred(parameters = 0)
class TNTBridge : BaseBridge() {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter("tngdStartTntConversion")
    fun tngdStartTntConversion(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback)) return
        try {
            val startData = JSON.toJavaObject(param, TNTConversionModel::class.java)
            // An activity that is not a FragmentActivity throws here and ends in the catch block.
            val activity = apiContext!!.activity as FragmentActivity
            // The listener receives only the container callback, so every SDK event goes back to
            // the page that made this request.
            ITNTConversionSDK.getInstance()
                .startConversion(
                    activity,
                    startData!!,
                    TNTConversionBridgeListener(callback!!)
                )
        } catch (e: Exception) {
            // An exception without a message is passed through toValidString before being sent as
            // the error text.
            sendErrorResult(callback!!, toValidString(e.message))
            LogUtils.e(e, true)
        }
    }
}
