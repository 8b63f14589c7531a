/*
 * Exposes the showPinView action to H5 pages. It checks the request, opens a PIN dialog, and once
 * a PIN is entered it merges the login id, session id and PIN into the caller's params and sends
 * them as an mPaaS request to the named API. onVerifySuccess wraps every answer in a success:true
 * JSON reply on the bridge callback: the server data, a fixed statusCode object when the dialog is
 * dismissed, or the same object on a limit error. Control runs showPinView, getPin, the dialog
 * callbacks, requestMpaasInformation, requestMpaas and then the listener. The callback is passed
 * along each step rather than stored on the bridge.
 */
package my.com.dorrevia.user.bridge

import android.app.Activity
import android.text.TextUtils

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import app.pin.PinDialog

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.mock.Mock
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
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 *
 * 短密码
 */
class ProvidePinBridge constructor(val mock: Mock? = null) : BaseBridge() {
    companion object {
        private val TAG = ProvidePinBridge::class.java.simpleName
        const val EVENT_PIN = "showPinView"
    }

    /**
     * 获取pin
     */
    private fun getPin(activity: Activity, param: JSONObject, callback: BridgeCallback?) {
        // The request must carry a non-empty apiName and a params object; if either is missing,
        // the call ends with INVALID_PARAM and no dialog is shown.
        val apiName = param.getString("apiName")
        val params = param.getJSONObject("params")
        if (TextUtils.isEmpty(apiName) || params == null) {
            callback?.sendBridgeResponse(BridgeResponse.INVALID_PARAM)
            return
        }
        PinDialog.newBuilder(activity)
            .setCancelable(true)
            .setPinCallback {
                // Login data is read when the PIN is confirmed, not when the dialog opens, so the
                // request carries the session that is current at submit time. These keys overwrite
                // any keys of the same name that the page sent in params.
                val storage = provider(ILoginStorage::class.java)
                val sessionId: String = storage.getSessionId()
                params.put("loginId", storage.getLoginId())
                params.put("sessionId", sessionId)
                params.put("pin", it)
                // apiName!! holds here because the emptiness check above already returned on null.
                requestMpaasInformation(activity, callback, apiName!!, params.toJSONString())
            }
            .setDismissCallback {
                // Only a dismissal that the dialog flags true answers the page; otherwise this
                // callback sends nothing.
                if (it) {
                    returnResponseWhenDisMiss(callback)
                }
            }
            .show(activity)
    }

    /**
     * Every reply built here has success:true, so a page can tell a real result from a dismissal
     * or limit only by the contents of data.
     */
    private fun onVerifySuccess(data: JSONObject?, callback: BridgeCallback?) {
        val result = JSONObject()
        result["success"] = true
        result["data"] = data
        callback?.sendJSONResponse(result)
    }

    private fun requestMpaas(context: Activity, callback: BridgeCallback, apiName: String, params: String) {
        // Results are parsed as BaseResult with the MP_ORIGINAL_DATA API type; the mock comes from
        // the constructor and is null by default.
        val mpRequest: OpMpRequest = MpRequestInfo(apiName, params, false)
        mpRequest.apiType = OpMpNetWorkType.MP_ORIGINAL_DATA
        OpMpExpress.pack(OpMpPackage(mpRequest, BaseResult::class.java).apply {
            addInterceptor(SensitiveInterceptor(SensitiveProcessor()))
            addMock(mock)
        }).enqueue(object : OpMpListener<BaseResult> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onSpecialStatus(e: OpMpException) {
                super.onSpecialStatus(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(result: BaseResult) {
                super.onSuccess(result)
                // result.data is parsed with fastjson and passed on unchanged as the data field of
                // the reply.
                val jsonObject = JSON.parseObject(result.data)
                onVerifySuccess(jsonObject, callback)
            }

            override fun onFailure(cause: OpMpException) {
                // A limit error shows the limit dialog and answers like a dismissal instead of
                // sending the error.
                if (isLimitError(cause)) {
                    limit(context, callback)
                    return
                }
                // Any other failure sends the exception's message and status through the base
                // bridge's error helper.
                sendErrorResult(callback, cause.message, cause.status)
            }
        })
    }

    /**
     * 后台请求接口
     */
    private fun requestMpaasInformation(
        context: Activity,
        callback: BridgeCallback?,
        apiName: String,
        params: String
    ) {
        requestMpaas(context, callback!!, apiName, params)
    }

    /**
     * 点击返回按钮响应中最外层参数为success 实际上是哪一个响应码
     */
    private fun returnResponseWhenDisMiss(callback: BridgeCallback?) {
        // The dismissal reply is {success:true, data:{statusCode:"DP"}}, so the page must check
        // statusCode to learn that no PIN request was made.
        val data = JSONObject().apply {
            put("statusCode", "DP")
        }
        onVerifySuccess(data, callback)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    /**
     * Shows the limit dialog, then sends the same reply as a dismissal.
     */
    fun limit(context: Activity, callback: BridgeCallback?) {
        LimitDialogProvider.showLimit(context)
        returnResponseWhenDisMiss(callback)
    }

    /**
     * Runs on the UI thread so that the PIN dialog is built and shown there.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun showPinView(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(TAG + EVENT_PIN)
        // The activity and param checks receive null rather than the callback; only
        // isCallBackValid is given the callback itself.
        if (!isCallBackValid(callback) || !isActivityValid(
                apiContext,
                null
            ) || !isParamValid(param, null)
        ) {
            return
        }
        // The !! operators rely on the validity checks above having passed.
        val context = apiContext!!.getActivity()
        getPin(context!!, param!!, callback)
    }
}
