/*
 * Answers a web page's consultAuthPage request by asking the auth repository about an
 * authorization identified by authId, referenceClientId and a list of scopes. consultAuthPage
 * validates the call. applyAuthInfoService builds the request model through
 * buildACConsultAuthInfoRequest and converts it before calling TngAuthRepository. The success or
 * failure lambda then turns the outcome into a JSON reply. Failures are reported as an
 * ACConsultAuthInfoResult with success false and the repository's error code and message.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoResult
import my.com.dorrevia.ewallet.alipay.authentication.TngAuthRepository
import my.com.dorrevia.ewallet.alipay.authentication.toAcConsultAuthInfoRequest
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * Bridge for consulting auth page info
 */
class ConsultAuthPageBridge : BaseBridge() {

    companion object {
        const val TAG = "ConsultAuthPageBridge"
        const val EVENT_CONSULT_AUTH_PAGE = "consultAuthPage"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter
    fun consultAuthPage(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
        @BindingRequest
        param: JSONObject?
    ) {
        // The callback is checked first. The activity and request checks receive null instead of
        // the callback, and any failure returns with no repository call.
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, null)
            || !isParamValid(param, null)
        ) return
        // Missing fields are passed on as null rather than rejected here.
        applyAuthInfoService(
            param?.getString("authId"),
            param?.getString("referenceClientId"),
            param?.getJSONArray("scopes"),
            callback
        )
    }

    @VisibleForTesting
    fun applyAuthInfoService(
        authId: String?,
        referenceClientId: String?,
        scopesObj: JSONArray?,
        callback: BridgeCallback?,
    ) {
        // A new repository is created on each call.
        val mAuthRepository = TngAuthRepository()
        val request =
            buildACConsultAuthInfoRequest(
                authId,
                referenceClientId,
                scopesObj
            )
        // On success, the result object is serialized and reparsed so the callback receives a
        // fastjson JSONObject with the same fields.
        mAuthRepository.applyAuthInfoService(toAcConsultAuthInfoRequest(request), {
            callback?.sendJSONResponse(JSON.parseObject(JSON.toJSONString(it)))
        }, { code, message ->
            onConsultAuthPageFail(code, message, callback)
        })
    }

    /**
     * Build ACConsultAuthInfoRequest model
     */
    @VisibleForTesting
    fun buildACConsultAuthInfoRequest(
        mAuthId: String?,
        mReferenceClientId: String?,
        scopesObj: JSONArray?,
    ): ACConsultAuthInfoRequest {
        val request = ACConsultAuthInfoRequest()
        request.authId = mAuthId
        request.referenceClientId = mReferenceClientId
        // Scopes are copied through a JSON string into a list of strings: ["a","b"] becomes a
        // two-element list. A null array becomes an empty list, so scopes is never null.
        request.scopes = scopesObj?.let {
            val jsonStr = JSON.toJSONString(it)
            JSON.parseArray(jsonStr, String::class.java)
        } ?: ArrayList()
        return request
    }

    /**
     * Handle consult auth page fail response
     */
    @VisibleForTesting
    fun onConsultAuthPageFail(code: String?, message: String?, callback: BridgeCallback?) {
        // Wraps the repository's code and message in an ACConsultAuthInfoResult with success
        // false, then serializes and reparses it the same way as the success path.
        val result = ACConsultAuthInfoResult()
        result.errorCode = code
        result.errorMessage = message
        result.success = false
        callback?.sendJSONResponse(JSON.parseObject(JSON.toJSONString(result)))
    }
}
