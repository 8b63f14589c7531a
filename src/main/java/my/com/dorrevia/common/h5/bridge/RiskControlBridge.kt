/*
 * Exposes risk-control verification and environment-data requests to H5 pages through two entry
 * routes: the exec override, which uses the current top activity, and the annotated secVIVerify,
 * tngdCheckAuthProduct and tngdSecVIEnvData handlers, which first run the BaseBridge callback,
 * activity and param checks. For verification, every request entry is copied into a string map and
 * its verifyId is handed to the UapWrapper. The listener then answers later with a JSON result,
 * sent to whichever callback is non-null. Both environment handlers build their reply through
 * provideEnvData, and the auth-product one also adds the face2dStatus value read from
 * KeyValueStore.
 */
package my.com.dorrevia.common.h5.bridge

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.app.Activity
import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.MiriDexWrapper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toFormattedJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * uapWrapper defaults to the UapWrapper singleton, and a caller may pass another instance to
 * replace the verifier used by callRisk and provideEnvData.
 */
@JsBridgeCommand(name = "secVIVerify")
class RiskControlBridge(private val uapWrapper: UapWrapper = UapWrapper.getInstance()) :
    BaseBridge() {

    companion object {
        const val EVENT_VERIFY = "secVIVerify"

        const val EVENT_ENV_DATA = "tngdSecVIEnvData"

        const val EVENT_CHECK_AUTH_PRODUCT = "tngdCheckAuthProduct"

        const val PARAM_ENV_DATA = "envData"
        const val PARAM_OPTIONS = "options"
        const val PARAM_SCENE_TYPE = "sceneType"

        const val PARAM_FACE2D_STATUS = "face2dStatus"

    }

    /**
     * Each parameter value is converted by toValidString before callRisk, and the framework
     * BridgeCallback is passed as null, so the reply goes only to the TngdBridgeCallback.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

        val kv = HashMap<String, Any?>()
        params.entries.forEach { e ->
            kv[e.key] = e.value.toValidString()
        }

        // The activity for verification is whichever one TopActivityProvider reports as current,
        // not one taken from an ApiContext.
        val topActivity = TopActivityProvider.getInstance().currentActivity

        callRisk(topActivity, kv, null, callback)
    }

    /**
     * Either callback may be null, and every reply, failure or result, is sent to both. A call
     * from exec therefore reaches only tngdBridgeCallback, and one from secVIVerify reaches only
     * callback.
     */
    private fun callRisk(
        context: Activity,
        kv: MutableMap<String, Any?>,
        callback: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        // A missing "verifyId" ends the call here with INVALID_PARAM, because exec runs no
        // isParamValid check before calling here.
        val verifyId = kv["verifyId"] as? String ?: run {
            callback?.sendBridgeResponse(BridgeResponse.INVALID_PARAM)
            tngdBridgeCallback?.sendJSONResponse(BridgeResponse.INVALID_PARAM.get())
            return
        }
        // startVerify gets no reply value back here. onAction only logs, so onResult is the one
        // place a verification reply is built and sent.
        uapWrapper.startVerify(context = context, securityId = verifyId, listener = object :
            VerifyListener {

            override fun onAction(action: VerifyAction) {
                LogUtils.i("onAction")
            }

            override fun onResult(result: VerifyResult) {
                // resultCode and code carry the same string. For example, result 1000 gives both
                // "1000" and no error key, while 2001 gives "2001" in all three keys.
                val resultCode = result.result.toString()
                val resultJson = JSONObject()
                resultJson.put("resultCode", resultCode)
                resultJson.put("code", resultCode)
                resultJson.put("message", result.message)
                // any result other than 1000 is reported as an error
                if (result.result != 1000) {
                    resultJson.put("error", result.result.toString())
                }
                callback?.sendJSONResponse(resultJson)
                tngdBridgeCallback?.sendJSONResponse(resultJson)
            }
        })
    }


    /**
     * Builds the same payload as secVIEnvData and adds face2dStatus from KeyValueStore under the
     * same key name.
     */
    private fun checkAuthProduct(context: Context, callback: BridgeCallback, param: JSONObject) {
        val face2dStatus = KeyValueStore.getString(PARAM_FACE2D_STATUS)
        val result = provideEnvData(context, param)
        result.put(PARAM_FACE2D_STATUS, face2dStatus)

        debugLog("tngdCheckAuthProduct: response=${result.toFormattedJson()}")

        callback.sendJSONResponse(result)
    }


    private fun provideEnvData(context: Context, param: JSONObject): JSONObject {
        // getIntValue yields 0 when options is absent, so such a request asks getEnvDataDefault
        // for options 0.
        val options = param.getIntValue(PARAM_OPTIONS)
        val envData = uapWrapper.getEnvDataDefault(
            context = context,
            options = options
        )
        val sceneType = param.getString(PARAM_SCENE_TYPE)
        val result =
            JSONObject().apply {
                put(
                    PARAM_ENV_DATA,
                    envData,
                )
            }
        // sceneType is null when the request lacks it. MiriDexWrapper is given the result object
        // before it is returned, and it decides from sceneType whether to add in-house meta info.
        MiriDexWrapper.addInHouseMetaInfoIfNeeded(result, sceneType)
        return result
    }

    private fun secVIEnvData(context: Context, callback: BridgeCallback, param: JSONObject) {
        val result = provideEnvData(context, param)
        debugLog("tngdSecVIEnvData: response=${result.toFormattedJson()}")

        callback.sendJSONResponse(result)
    }

    /**
     * Runs on the UI thread and returns early unless the callback, activity and param checks all
     * pass. Each check is handed callback.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun secVIVerify(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        logEvent(EVENT_VERIFY)

        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param, callback
            )
        ) {
            return
        }

        val kv = HashMap<String, Any?>()

        // Uses the same string conversion as exec, so callRisk sees maps of the same shape from
        // both routes.
        param!!.entries.forEach { e ->
            kv[e.key] = e.value.toValidString()
        }

        // If apiContext or its activity is null, the call ends without reaching callRisk.
        apiContext?.activity?.let { context ->
            this.callRisk(context, kv, callback)
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun tngdCheckAuthProduct(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        logEvent(EVENT_CHECK_AUTH_PRODUCT)

        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param, callback
            )
        ) {
            return
        }
        // The !! operators throw NullPointerException if any of these values is still null after
        // the checks.
        this.checkAuthProduct(apiContext!!.activity!!, callback!!, param!!)

    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun tngdSecVIEnvData(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        logEvent(EVENT_ENV_DATA)

        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param, callback
            )
        ) {
            return
        }
        this.secVIEnvData(apiContext!!.activity!!, callback!!, param!!)

    }

}
