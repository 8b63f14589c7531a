/*
 * Answers the tngdSecVIEnvData command with environment data from the UAP wrapper, built
 * synchronously on the calling thread from the options and sceneType parameters.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.MiriDexWrapper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * The wrapper defaults to UapWrapper.getInstance() and can be supplied through the constructor
 * instead.
 */
@JsBridgeCommand(name = "tngdSecVIEnvData")
class TngdSecVIEnvData(private val uapWrapper: UapWrapper = UapWrapper.getInstance()) :
    IBridgeCommand {

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Empty params or a missing callback return without any reply.
        if (params.isEmpty() || callback == null) {
            return
        }

        val activity = TopActivityProvider.getInstance().currentActivity
        secVIEnvData(activity, callback, params)
    }


    private fun secVIEnvData(
        context: Context,
        callback: TngdBridgeCallback,
        param: JSONObject
    ) {
        val msg = provideEnvData(context, param)
        callback.sendJSONResponse(msg)
    }


    private fun provideEnvData(
        context: Context,
        param: JSONObject
    ): JSONObject {
        // fastjson's getIntValue yields 0 when options is absent, so a missing value is passed on
        // as 0.
        val options = param.getIntValue("options")
        val data =
            UapWrapperDefaults.getEnvDataDefault(uapWrapper, context, options = options)
        val sceneType = param.getString("sceneType")
        val ret = JSONObject()
        ret["envData"] = data
        // envData is set first. MiriDexWrapper then receives the same object and the sceneType,
        // which is null when absent, to add in-house metadata if needed.
        MiriDexWrapper.addInHouseMetaInfoIfNeeded(ret, sceneType)

        return ret
    }

    companion object {
        const val tngdSecVIEnvData = "tngdSecVIEnvData"
    }
}
