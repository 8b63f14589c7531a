/*
 * Resolves a gray-scale value selected by "grayScaleCode", optionally refined by "grayScaleType".
 * Four codes are routed to dedicated configuration checks, and every other code falls back to the
 * general gray-scale status lookup. Boolean answers are returned as {"returnValue":
 * "true"|"false"}, with the flag as a string, while the cell configuration code returns its parsed
 * configuration object instead. Entry is either through exec, which uses a TngdBridgeCallback, or
 * through getGrayScaleValue, which uses a BridgeCallback.
 */
package my.com.dorrevia.common.h5.bridge

import android.annotation.SuppressLint
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.amcs.TopupPayAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.cellConfiguration
import my.com.dorrevia.common.aliservice.amcs.getGeneralGrayScaleStatus
import my.com.dorrevia.common.aliservice.amcs.isHighRiskTransactionEnabled
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getGrayScaleValue")
class GrayScaleValueBridge : BaseBridge() {

    private fun getGrayScale(param: JSONObject?, callback: BridgeCallback?, jsCallback: TngdBridgeCallback? = null) {
        // Both reads are null-safe, so a null param gives a null code, which falls through to the
        // general lookup below.
        val grayScaleCode = param?.getString(PARAM_GRAY_SCALE_CODE)
        val grayScaleType = param?.getString(PARAM_GRAY_SCALE_TYPE)
        // Each named branch returns after replying, so the fallback after the when only runs for
        // unmatched or null codes.
        when (grayScaleCode) {
            "topup_pay_v1" -> {
                callback?.let {
                    // The check runs once for each non-null callback, so it is evaluated twice
                    // when both callbacks are set.
                    sendResult(callback, TopupPayAmcsCenter.isTopUpPayEnabled(grayScaleType))
                }
                jsCallback?.let {
                    sendResult(jsCallback, TopupPayAmcsCenter.isTopUpPayEnabled(grayScaleType))

                }
                return
            }
            "activity_cell_configuration" -> {
                // If the configuration text fails to parse, or parses to something other than a
                // JSON object (the cast throws), the exception is logged and jsonObj stays null.
                val dataJsonObj = cellConfiguration
                var jsonObj: JSONObject? = null
                try {
                    jsonObj = JSON.parse(dataJsonObj) as JSONObject
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
                // The bridge callback receives the result even when it is null, but the JS
                // callback only receives it when parsing produced an object.
                callback?.sendJSONResponse(jsonObj)
                if (jsonObj != null) {
                    jsCallback?.sendJSONResponse(jsonObj)
                }
                return
            }
            "user_drabelio_connect" -> {
                callback?.let {
                    sendResult(callback,DrabelioAmcsCenter.isUserDrabelioConnectEnabled(grayScaleType))
                }
                jsCallback?.let {
                    sendResult(jsCallback, DrabelioAmcsCenter.isUserDrabelioConnectEnabled(grayScaleType))
                }
                return
            }
            "high_risk_transaction_config" -> {
                callback?.let {
                    sendResult(callback, isHighRiskTransactionEnabled(grayScaleType))
                }
                jsCallback?.let {
                    sendResult(jsCallback, isHighRiskTransactionEnabled(grayScaleType))
                }
                return
            }
            else -> {

            }
        }
        // For example, code "foo_v2" is looked up as getGeneralGrayScaleStatus("foo_v2"), and a
        // null code is looked up as an empty string.
        callback?.let {
            sendResult(callback, getGeneralGrayScaleStatus(grayScaleCode ?: ""))
        }
        jsCallback?.let {
            sendResult(jsCallback, getGeneralGrayScaleStatus(grayScaleCode ?: ""))
        }

    }

    /**
     * These overloads exist because BridgeCallback and TngdBridgeCallback are separate types, and
     * both write the flag as the string "true" or "false".
     */
    private fun sendResult(callback: BridgeCallback, flag: Boolean) {
        val result = JSONObject()
        result.put(PARAM_RETURN_VALUE, flag.toString())
        callback.sendJSONResponse(result)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        getGrayScale(params, null, callback)
    }

    @ActionFilter
    @Deprecated(
            message = "use tngdGrayScaleWrapper function instead, doc: https://docs.example/wiki/spaces/MTH/pages/60360632/GrayScale+Conformity"
    )
    @SuppressLint("VisibleForTests")
    fun getGrayScaleValue(
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback?,
            @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_GRAYSCALE_VALUE)
        // Unlike the other bridges in this package, no activity check runs here, only the callback
        // and param checks.
        if (!isCallBackValid(callback)
                || !isParamValid(param, callback)) {
            return
        }
        getGrayScale(param, callback)
    }

    private fun sendResult(callback: TngdBridgeCallback, flag: Boolean) {
        val result = JSONObject()
        result.put(PARAM_RETURN_VALUE, flag.toString())
        callback.sendJSONResponse(result)
    }

    companion object {
        const val EVENT_GRAYSCALE_VALUE = "getGrayScaleValue"
        /**
         * These are the request keys read by getGrayScale and the reply key written by both
         * sendResult overloads.
         */
        const val PARAM_GRAY_SCALE_CODE = "grayScaleCode"
        const val PARAM_GRAY_SCALE_TYPE = "grayScaleType"
        const val PARAM_RETURN_VALUE = "returnValue"

    }
}
