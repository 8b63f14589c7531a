/*
 * Answers a page's request for authentication environment data. It asks UapWrapperDefaults for env
 * data, using the injected UapWrapper and the request's options value. It then lets MiriDexWrapper
 * add in-house metadata for the request's scene type, adds the stored face2dStatus, and sends the
 * result back as JSON. The UapWrapper is a constructor parameter that defaults to the shared
 * instance, so another one can be supplied.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.MiriDexWrapper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toFormattedJson
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = TngdCheckAuthProduct.tngdCheckAuthProduct)
class TngdCheckAuthProduct(
        private val uapWrapper: UapWrapper = UapWrapper.getInstance()
) : IBridgeCommand {
    companion object {
        const val tngdCheckAuthProduct = "tngdCheckAuthProduct"
    }

    override fun onInitialized() {}

    override fun onFinalized() {}

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // An empty request or a null callback means no work and no reply.
        if (!params.isEmpty() && callback != null) {
            // The current top activity serves as the Context for gathering env data.
            val activity = TopActivityProvider.getInstance().currentActivity
            checkAuthProduct(activity, callback, params)
        }
    }

    private fun checkAuthProduct(context: Context, callback: TngdBridgeCallback, param: JSONObject) {
        val face2dStatus: String? = KeyValueStore.get("face2dStatus")
        val envData: JSONObject = provideEnvData(context, param).apply {
            // face2dStatus is put after the env data and metadata, so it replaces any face2dStatus
            // key they added; a missing stored value is put as null.
            put("face2dStatus", face2dStatus)
        }
        LogUtils.d("tngdCheckAuthProduct: response=" + envData.toFormattedJson())
        callback.sendJSONResponse(envData)
    }


    private fun provideEnvData(context: Context, param: JSONObject) : JSONObject {
        // getIntValue gives 0 when options is missing, so such a request still asks for env data
        // with options 0.
        val options = param.getIntValue("options")
        val authEnvData : String?  = UapWrapperDefaults.getEnvDataDefault(uapWrapper, context, options)
        // sceneType may be null and is passed on unchanged.
        val sceneType : String? = param.getString("sceneType")

        return JSONObject().apply {
            put("envData", authEnvData)
            MiriDexWrapper.addInHouseMetaInfoIfNeeded(this, sceneType)
        }
    }
}
