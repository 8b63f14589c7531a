/*
 * Turns an H5 applyAuthCode call into an ACApplyAuthCodeRequest, sends it through AclAdaptor and
 * returns the answer to the page. Most page fields are copied as they are. extendInfo is parsed
 * from a JSON string into a map and scopes into a string list, while envInfo comes from the device
 * rather than the page. The response object is serialized and parsed again so it can be sent as a
 * JSON object. Exceptions thrown while the request is built end in an UNKNOWN_ERROR response.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.text.TextUtils

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider
import my.com.dorrevia.common.manager.TNGAuthManager
import my.com.dorrevia.ewallet.utils.JsonUtils as JsonUtil
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.alipay.acl.AclAdaptor
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeRequest

class ApplyAuthCodeBridge : BaseBridge() {

    companion object {
        const val EVENT_APPLY_AUTH_CODE = "applyAuthCode"
        const val TAG = "ApplyAuthCodeBridge"
    }

    @ActionFilter
    fun applyAuthCode(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?) {
        logEvent(EVENT_APPLY_AUTH_CODE)
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        // Logs the whole page payload in debug output.
        LogUtil.logger.d("AC 2.1-->H5 pass info -->   ${param?.let { JsonUtil.toJson(it) }}")

        try {
            param!!.run {
                val authClientId = getString("authClientId")
                val redirectUri = getString("redirectUri")
                val state = getString("state")
                val grantType = getString("grantType")
                val scopes = getJSONArray("scopes")
                val referenceClientId = getString("referenceClientId")
                val referenceAgreementId = getString("referenceAgreementId")
                val securityId = getString("securityId")
                val extendInfo = getString("extendInfo")
                val extendInfoMap: HashMap<String, String>
                // A null or empty extendInfo gives an empty map. A JSON string such as {"k":"v"}
                // gives a map with k mapped to v. Malformed JSON throws and lands in the catch
                // below.
                if (!TextUtils.isEmpty(extendInfo)) {
                    extendInfoMap = JSON.parseObject<HashMap<String, String>>(extendInfo, HashMap::class.java)
                } else {
                    extendInfoMap = hashMapOf()
                }
                val scopeList:List<String>
                // The array is written back to JSON text and parsed as String elements, so
                // ["a","b"] becomes a list of a and b. A missing scopes field gives an empty list.
                if (scopes != null) {
                    scopeList = JSON.parseArray(JSON.toJSONString(scopes), String::class.java)
                } else {
                    scopeList = arrayListOf()
                }
                val applyAuthCodeRequest = ACApplyAuthCodeRequest().apply {
                    this.authClientId = authClientId
                    this.redirectUri = redirectUri
                    this.state = state
                    this.grantType = grantType
                    this.scopes = scopeList
                    this.referenceClientId = referenceClientId
                    this.referenceAgreementId = referenceAgreementId
                    this.securityId = securityId
                    // Environment info is filled in on the device side for every request, whatever
                    // the page sent.
                    this.envInfo = MobileEnvInfoProvider.getMobileEnvInfo()
                    this.extendInfo = extendInfoMap
                }

                LogUtil.logger.d("AC 2.1 ---> native request params -->${JsonUtil.toJson(applyAuthCodeRequest)}")
                // The lambda receives the service response; the page gets no answer until it runs.
                AclAdaptor.provideACOauthService(applyAuthCodeRequest, TNGAuthManager.ACAuthCallback { response ->
                    LogUtil.logger.d("AC 2.1--->applyAuthCOde response --> ${JsonUtil.toJson(response)} ")
                    // Serializing and reparsing turns the response object into a fastjson
                    // JSONObject that mirrors its fields.
                    callback?.sendJSONResponse(JSON.parseObject(JsonUtil.toJson(response)))
                })
            }
        }catch (ex: Exception) {
            // The error is logged and the page gets the bridge's generic unknown-error response.
            LogUtil.logger.e(ex)
            callback?.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
        }
    }

}
