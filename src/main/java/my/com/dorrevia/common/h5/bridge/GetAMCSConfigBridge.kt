/*
 * Exposes gray-scale config lookups to web pages. The deprecated tngdGetAMCSConfig returns the raw
 * config string for "grayScaleCode" under "value". tngdGrayScaleWrapper and exec both go through
 * getGrayscaleJsonObject, which either runs a matcher built from the params or reports not matched
 * for the derived key. Any exception inside that path becomes a failed response with a false
 * match, so the caller still gets a reply.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.h5.bridge.grayscale.FetchGrayscaleResponseBuilder
import my.com.dorrevia.common.h5.bridge.grayscale.GrayscaleMatcherFactoryImpl
import my.com.dorrevia.common.h5.bridge.grayscale.getAmcsKeyForTngdGrayScaleWrapper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optBoolean
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdGrayScaleWrapper")
class GetAMCSConfigBridge : BaseBridge(), IBridgeCommand {
    companion object {
        const val tngdGetAMCSConfig = "tngdGetAMCSConfig"
        const val tngdGrayScaleWrapper = "tngdGrayScaleWrapper"
    }

    @Deprecated("use tngdGrayScaleWrapper function instead, doc: https://docs.example/wiki/spaces/MTH/pages/60360632/GrayScale+Conformity")
    @ActionFilter(tngdGetAMCSConfig)
    fun tngdGetAMCSConfig(@BindingApiContext apiContext: ApiContext?,
                          @BindingCallback callback: BridgeCallback?,
                          @BindingRequest param: JSONObject?) {
        logEvent(tngdGetAMCSConfig)
        // The checks short-circuit left to right, and the param!! below assumes isParamValid
        // rejects a null param.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(param, null)) return
        val grayScaleCode = param!!.getString("grayScaleCode")
        val stringConfig = getStringConfig(grayScaleCode)
        val response: JSONObject = JSONObject().apply {
            put("value", stringConfig)
        }
        callback?.sendJSONResponse(response)
    }

    @ActionFilter(tngdGrayScaleWrapper)
    fun tngdGrayScaleWrapper(@BindingApiContext apiContext: ApiContext?,
                             @BindingCallback callback: BridgeCallback?,
                             @BindingRequest param: JSONObject?) {
        // The explicit null tests let the compiler smart-cast callback and param to non-null for
        // the call below, which the boolean helpers alone cannot do.
        if (!isCallBackValid(callback) || callback == null || !isActivityValid(apiContext, callback) ||
            !isParamValid(param, callback) || param == null) {
            return
        }
        callback.sendJSONResponse(getGrayscaleJsonObject(param))
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // No activity or param checks run on this path; params is non-null by its type.
        callback?.sendJSONResponse(getGrayscaleJsonObject(params))
    }

    private fun getGrayscaleJsonObject(param: JSONObject): JSONObject {
        try {
            // An absent flag counts as true, so only an explicit false takes the non-normalized
            // branch.
            val isNormalized = param.optBoolean("normalizeFlag", true)
            return if (isNormalized) {
                val matcherFactory = GrayscaleMatcherFactoryImpl()
                val matcher = matcherFactory.create(param)
                // The response key comes from the matcher's own argument, not from a second
                // derivation.
                FetchGrayscaleResponseBuilder(matcher.arg.key, matcher.matchGrayscale()).buildSuccessResponse()
            } else {
                // Reports the key as not matched without evaluating any gray-scale rule.
                val key = getAmcsKeyForTngdGrayScaleWrapper(param)
                FetchGrayscaleResponseBuilder(key, false).buildSuccessResponse()
            }

        } catch (e: Exception) {
            LogUtils.e(e, true)
            //default false, do not use new feature
            val key = getAmcsKeyForTngdGrayScaleWrapper(param)
            return FetchGrayscaleResponseBuilder(key, false).buildFailedResponse(e)
        }
    }
}
