/*
 * Serves the applyAuthCode bridge action for web pages. It first checks the callback, the activity
 * and the parameters. It then copies the page's JSON fields into an ACApplyAuthCodeRequest, adds
 * locally built environment info and passes the request to the OAuth service. The service result
 * is sent back to the page as a JSON object, and any exception thrown while building or sending
 * the request is answered with UNKNOWN_ERROR. exec is empty, so all work goes through the
 * annotated action method.
 */
package my.com.dorrevia.payment.bridge

import android.text.TextUtils

import app.environment.EnvironmentInfoHelper

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import java.lang.reflect.Type

import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeRequest
import my.com.dorrevia.ewallet.alipay.authentication.toAcApplyAuthCodeRequest
import my.com.dorrevia.payment.acl.provideACOauthService
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class ApplyAuthCodeBridge : BaseBridge() {

    /**
     * The ActionFilter annotation exposes this method as a bridge action, with the API context,
     * callback and request body bound into the parameters.
     */
    @ActionFilter
    fun applyAuthCode(
        @BindingApiContext req: ApiContext?,
        @BindingCallback apiCallback: BridgeCallback?,
        @BindingRequest param: JSONObject?) {
        // The event is logged before any validation, so rejected calls are counted too.
        logEvent(EVENT_APPLY_AUTH_CODE);
        // A missing callback ends the call silently; invalid activity or params get an error.
        if (!isCallBackValid(apiCallback)) return
        // The checks short-circuit: when the activity is invalid, the parameters are never
        // checked.
        if ((!isActivityValid(req, apiCallback)) || (!isParamValid(param, apiCallback))) {
            return
        }
        LogUtils.d("AC 2.1-->H5 pass info -->   ${if (param != null) toJson(param) else null}");
        try {
            // param is asserted non-null here. If it is null, the throw lands in the catch below
            // and is answered with an error.
            val authClientId = param!!.getString("authClientId")
            val redirectUri = param.getString("redirectUri")
            val state = param.getString("state")
            val grantType = param.getString("grantType")
            // scopes arrives as a JSON array, while extendInfo arrives as a string that holds a
            // JSON object.
            val scopes = param.getJSONArray("scopes")//array
            val referenceClientId = param.getString("referenceClientId")
            val referenceAgreementId = param.getString("referenceAgreementId")
            val securityId = param.getString("securityId")
            val extendInfo = param.getString("extendInfo")//map
            // A null or empty extendInfo gives an empty map. Otherwise the string is parsed, so
            // {"k":"v"} becomes a map with k mapped to v. Malformed JSON throws and is handled by
            // the catch below.
            val extendInfoMap = if (!TextUtils.isEmpty(extendInfo)) {
                JSON.parseObject<HashMap<String, String>>(
                    extendInfo,
                    HashMap::class.java as Type,
                )!!
            } else {
                HashMap<String, String>()
            }

            val scopesList = if (null != scopes) {
                // The array is serialized and parsed back as strings, so ["a","b"] becomes a list
                // of "a" and "b". An absent scopes field gives an empty list.
                JSON.parseArray(JSON.toJSONString(scopes), String::class.java)
            } else {
                ArrayList<String>()
            }


            val acApplyAuthCodeRequest = ACApplyAuthCodeRequest()
            acApplyAuthCodeRequest.authClientId = authClientId
            acApplyAuthCodeRequest.redirectUri = redirectUri
            acApplyAuthCodeRequest.state = state
            acApplyAuthCodeRequest.grantType = grantType
            acApplyAuthCodeRequest.scopes = scopesList
            acApplyAuthCodeRequest.referenceClientId = referenceClientId
            acApplyAuthCodeRequest.referenceAgreementId = referenceAgreementId
            acApplyAuthCodeRequest.securityId = securityId
            // The environment info is built on the device, never taken from the page.
            acApplyAuthCodeRequest.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
            acApplyAuthCodeRequest.extendInfo = extendInfoMap

            LogUtils.d("AC 2.1 ---> native request params -->${toJson(acApplyAuthCodeRequest)}");
            // The service result is converted to a JSON string and reparsed into a JSONObject,
            // because sendJSONResponse takes that type.
            provideACOauthService(toAcApplyAuthCodeRequest(acApplyAuthCodeRequest)) {
                result ->
                LogUtils.d("AC 2.1--->applyAuthCOde response --> "+ toJson(result!!) + " ");
                apiCallback?.sendJSONResponse(JSON.parseObject(toJson(result)));
            }
        } catch (e: Exception) {
            // A parsing or request failure is logged and answered with an unknown error.
            LogUtils.e(e)
            apiCallback?.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
        }
    }

    /**
     * This is intentionally a no-op, because requests reach this class through applyAuthCode
     * instead.
     */
    override fun exec(params: JSONObject, cb: TngdBridgeCallback?) {
    }

    companion object {
        const val TAG = "ApplyAuthCodeBridge"
        /**
         * This is the event name passed to logEvent on every applyAuthCode call.
         */
        const val EVENT_APPLY_AUTH_CODE = "applyAuthCode"
    }
}
