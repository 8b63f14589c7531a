/*
 * Relays a web page's contract-signing request to the wallet OAuth service and passes the
 * resulting auth code back. tngdSignContract runs on the network executor, logs the request,
 * validates callback, param and activity, then calls executeSignContract with the page's authUrl.
 * The answer takes one of four shapes: authCode and authState on success; error and errMessage
 * from the service's error; the same two keys with a fixed code when isSignContractJsapiDisabled
 * is set; or BridgeResponse.UNKNOWN_ERROR for a null result or a missing service. exec does
 * nothing, so only the bound action serves requests.
 */
package my.com.dorrevia.common.h5.bridge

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
import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import my.com.dorrevia.common.aliservice.amcs.isSignContractJsapiDisabled
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class SignContractBridge : BaseBridge(){

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    fun tngdSignContract(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Logs the request before any check, so rejected calls are recorded too.
        logEvent(EVENT_SIGN_CONTRACT_CODE)
        debugLog("${TAG} ---${EVENT_SIGN_CONTRACT_CODE} Requesting")

        // The checks return at the first failure; param!! and callback!! below rely on all three
        // having passed.
        if(!isCallBackValid(callback)) return

        if(!isParamValid(param, callback)) return

        if(!isActivityValid(apiContext, callback)) return

        executeSignContract(param!!, callback!!)
    }

    private fun executeSignContract(params: JSONObject, bridgeCallback: BridgeCallback):Boolean {
        // authUrl goes to the service as read, with no null or empty check of its own.
        val authUrl = params.getString("authUrl")

        debugLog("---${EVENT_SIGN_CONTRACT_CODE} authUrl : ${authUrl}")

        // When the flag disables this call, a fixed error is answered and the service is never
        // asked.
        if (!isSignContractJsapiDisabled) {
            try {
                // Looked up on every call; a missing service throws ServiceNotFoundException,
                // which is caught below.
                val authService =
                    WalletServiceManager.getInstance().getService(OAuthService::class.java) as OAuthService
                authService?.let {
                    // The answer comes from this callback, so executeSignContract can return
                    // before the page hears anything.
                    it.getAuthCode(
                        authUrl,
                        OAuthCodeFlowType.LOCAL_MINI_PROGRAM,
                        null,
                        null,
                        object : Callback<OAuthResult> {
                            override fun result(oAuthResult: OAuthResult?) {
                                // A null result has no details to relay, so the generic
                                // UNKNOWN_ERROR is sent.
                                if (oAuthResult == null) {
                                    bridgeCallback?.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
                                    return
                                }
                                val result = JSONObject()
                                // Errors are relayed with the service's code and description
                                // instead of an auth code.
                                if (oAuthResult.isHasError) {
                                    result["error"] = oAuthResult.resultError.errorCode
                                    result["errMessage"] = oAuthResult.resultError.errorDesc
                                    bridgeCallback?.sendJSONResponse(result)
                                    return
                                }
                                result["authCode"] = oAuthResult.authCode
                                result["authState"] = oAuthResult.authState
                                bridgeCallback?.sendJSONResponse(result)
                            }
                        })

                }
            }catch (e: WalletServiceManager.ServiceNotFoundException) {
                LogUtils.e(e)
                bridgeCallback?.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
                // true is returned only on this path; every other path returns false.
                return true
            }
        } else {
            val result = JSONObject()
            result["error"] = "7003"
            result["errMessage"] = "grayscale set disabled"
            bridgeCallback?.sendJSONResponse(result)
        }
        return false
    }

    companion object{

        const val EVENT_SIGN_CONTRACT_CODE = "tngdSignContract"
        /**
         * Simple class name, used as the prefix of the request debug log.
         */
        private val TAG = SignContractBridge::class.java.simpleName
    }
}
