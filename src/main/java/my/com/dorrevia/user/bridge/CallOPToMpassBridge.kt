/*
 * Lets a web page call a named backend API through the annotated callOpToMpaas action, since exec
 * does no work. After BaseBridge validation it adds the current login and session ids to the
 * page's params, serializes them, and enqueues an original-data request with a sensitive-data
 * interceptor through OpMpExpress. On success the page receives the parsed response data under
 * "data" with success true. On failure the page gets an error result and, unless it is a limit
 * error, a single OK dialog; tngDialog is kept so that a dialog already showing is not stacked
 * with another.
 */
package my.com.dorrevia.user.bridge

import android.app.Activity
import android.text.TextUtils

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.BaseResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.ewallet.library.ui.R as UiR
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class CallOPToMpassBridge : BaseBridge() {

    /**
     * The last dialog shown, kept so that showDialog skips creating a new one while this one is
     * still visible.
     */
    private var tngDialog: DialogHandle? = null;

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter
    fun callOpToMpaas(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_OP_MPASS)
        if (isCallBackValid(callback) && isActivityValid(
                apiContext,
                null
            ) && isParamValid(param, null)
        ) {
            // Both apiName and a JSON object under "params" are required; without either the page
            // gets INVALID_PARAM and no request is sent.
            val activity = apiContext!!.activity
            val apiName = param!!.getString("apiName")
            val params = param.getJSONObject("params")
            if (apiName.isNullOrEmpty() || params == null) {
                callback?.sendBridgeResponse(BridgeResponse.INVALID_PARAM)
                return
            }
            val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)
            val sessionId = loginStorage.getSessionId()
            // put overwrites any loginId or sessionId the page sent itself.
            params.put("loginId", loginStorage.getLoginId())
            params.put("sessionId", sessionId)
            debugLog("JSCallOPToMpaasPlugin -- apiName = $apiName, params = $params")
            // Serialized after the ids are added, so the request body carries them.
            val paramString = params.toString();
            requestMpaasInformation(activity, callback!!, apiName, paramString)
        }
    }

    /**
     * Only delegates to requestMpaas with the same arguments.
     */
    private fun requestMpaasInformation(
        context: Activity,
        callback: BridgeCallback,
        apiName: String,
        toJSONString: String
    ) {
        requestMpaas(context, callback, apiName, toJSONString)
    }

    private fun requestMpaas(
        context: Activity,
        callback: BridgeCallback,
        apiName: String,
        toJSONString: String
    ) {
        val request: OpMpRequest = MpRequestInfo(apiName, toJSONString, false)
        request.apiType = OpMpNetWorkType.MP_ORIGINAL_DATA
        val omp = OpMpPackage(request, BaseResult::class.java)
        // Added to the package before it is packed, so it applies to this request.
        omp.addInterceptor(SensitiveInterceptor(SensitiveProcessor()))
        OpMpExpress.pack(omp).enqueue(object : OpMpListener<BaseResult> {
            override fun onFailure(cause: OpMpException) {
                debugLog("JSCallOPToMpaasPlugin -- " + cause.message)
                // The error goes to the page before the dialog decision, so limit errors still get
                // a response but no dialog.
                sendErrorResult(callback, cause.message, cause.status)
                if (isLimitError(cause)) {
                    return
                }
                showDialog(context, null, cause.message)
            }

            // This override and the two below only call super and add nothing.
            override fun onFinish() {
                super.onFinish()
            }

            override fun onSpecialStatus(e: OpMpException) {
                super.onSpecialStatus(e)
            }

            override fun onStart() {
                super.onStart()
            }

            // The response data is a JSON string that is parsed and nested: data {"a":1} becomes
            // {"success":true,"data":{"a":1}}.
            override fun onSuccess(result: BaseResult) {
                super.onSuccess(result)
                val jsonObject = JSONObject()
                val dataObject = JSON.parseObject(result.data)
                jsonObject.put("success", true)
                jsonObject.put("data", dataObject)
                callback.sendJSONResponse(jsonObject)
            }
        })
    }

    /**
     * A null activity shows nothing. When content equals the mpaas_error string, both title and
     * body are replaced with connection-timeout copy, falling back to local strings. Otherwise the
     * given title and content are used as they are, and the failure path passes a null title.
     */
    internal fun showDialog(activity: Activity?, title: String?, content: String?) {
        if (activity != null) {
            var localTitle: String? = title
            var localContent: String? = content
            if (TextUtils.equals(
                    activity.resources.getString(R.string.mpaas_error),
                    content
                )
            ) {
                localTitle =
                    TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.title",
                        ClientHelper.getClient().context.getString(UiR.string.connection_time_out)
                    )
                localContent =
                    TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.body_text",
                        ClientHelper.getClient().context.getString(UiR.string.mpaas_error_content)
                    )
            }
            val dialog = tngDialog
            // A new dialog is built only when none exists or the previous one is gone, so failures
            // arriving while one is visible show nothing more.
            if (dialog == null || !dialog.isShowing) {
                val remarkLable = TNGLanguageStoreManager.getCopyWritingString(
                        "connection_time_out.textview.ok",
                        ClientHelper.getClient().context.getString(R.string.ok)
                    )
                // The OK button only dismisses the dialog; no second button is given.
                tngDialog = DialogHelper.show(
                    activity
                    , localTitle, localContent
                    , remarkLable
                    , null
                    , { bridgeDialog, _ ->
                        bridgeDialog?.dismiss()
                    }, null, false
                )
            }
        }
    }



    companion object {
        /**
         * Logged on every callOpToMpaas call.
         */
        const val EVENT_OP_MPASS = "callOpToMpaas"
    }
}
