/*
 * Answers the tngdGetAMCSConfig bridge call. It looks up a string config with getStringConfig
 * using the page's "grayScaleCode" and returns it as {"value": config}. A private helper builds
 * grayscale responses with FetchGrayscaleResponseBuilder. It either matches through a matcher
 * built from the request or reports false for the wrapper key, and it turns any exception into a
 * failed response. The lifecycle hooks are empty.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.h5.bridge.grayscale.FetchGrayscaleResponseBuilder
import my.com.dorrevia.common.h5.bridge.grayscale.GrayscaleMatcherFactoryImpl
import my.com.dorrevia.common.h5.bridge.grayscale.getAmcsKeyForTngdGrayScaleWrapper
import my.com.dorrevia.common.util.optBoolean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = TngdGetAMCSConfig.tngdGetAMCSConfig)
internal class TngdGetAMCSConfig : IBridgeCommand {

    companion object {
        const val tngdGetAMCSConfig = "tngdGetAMCSConfig"
    }

    private fun getGrayscaleJsonObject(param: JSONObject): JSONObject {
        try {
            // normalizeFlag defaults to true when absent, so only an explicit false skips matching
            // and reports false for the key.
            return if (param.optBoolean("normalizeFlag", true)) {
                val matcher = GrayscaleMatcherFactoryImpl().create(param)
                FetchGrayscaleResponseBuilder(matcher.arg.key, matcher.matchGrayscale()).buildSuccessResponse()
            } else {
                FetchGrayscaleResponseBuilder(getAmcsKeyForTngdGrayScaleWrapper(param), false).buildSuccessResponse()
            }
        } catch (t: Exception) {
            LogUtils.e(t, true)
            // The key is computed again from the raw request, because the matcher may not exist
            // when creating it was what failed.
            val key = getAmcsKeyForTngdGrayScaleWrapper(param)
            return FetchGrayscaleResponseBuilder(key, false).buildFailedResponse(t)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {


        // A missing "grayScaleCode" makes getString return null, so the let block is skipped and
        // no response is sent.
        params.getString("grayScaleCode")?.let { String ->
            val config = getStringConfig(String)
            val jsonObject = JSONObject()
            // The looked-up config is returned under the "value" key.
            jsonObject["value"] = config
            callback?.sendJSONResponse(jsonObject)

        }
    }

    override fun onInitialized() {

    }

    override fun onFinalized() {
    }

}
