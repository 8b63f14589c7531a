/*
 * Handles the getAuthCode bridge command from two callers: the mini-program container calls
 * getAuthCode, and the WebView path calls exec. getAuthCode runs the BaseBridge guards in order.
 * It then sends the call to the mini-program flow when scopeNicks is non-empty and a page is
 * bound, and to the H5 flow otherwise. The H5 flow builds a TNGAuthRequest from the JS params,
 * passes it to OauthManager, and forwards the serialized response to every callback that is
 * present. The mini-program flow asks the wallet OAuthService for a code; on error code 2001
 * handleAuthCodeResult shows the auth page and requests the code one more time.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import app.environment.EnvironmentInfoHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.manager.OauthManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = AuthCodeBridge.EVENT_AUTH_CODE)
class AuthCodeBridge : BaseBridge() {

    companion object {
        /**
         * The command name is used both for registration in the annotation above and as the logged
         * event name.
         */
        const val EVENT_AUTH_CODE = "getAuthCode"
        private val TAG = AuthCodeBridge::class.java.simpleName
    }

    /**
     * For IBridgeCommand
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // The WebView path skips every guard and passes no BridgeCallback, so the H5 result
        // reaches only the TngdBridgeCallback.
        getH5AuthCode(params, null, callback)
    }

    /**
     * Runs on the network executor. The guards below run in a fixed order: the callback is checked
     * first because the later guards report their failures through it.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    fun getAuthCode(
            @BindingParam("scopeNicks") scopeNicks: JSONArray?,
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback,
            @BindingRequest param: JSONObject?,
            @BindingNode(Page::class) page: Page?
    ) {
        logEvent(EVENT_AUTH_CODE)
        debugLog("$TAG Requesting Auth Code")

        // With no callback there is nowhere to send an error, so the call ends silently.
        if (!isCallBackValid(callback)) {
            return
        }

        // On a null param this sends error 3 "Param is Empty"; passing this guard is what makes
        // param!! below non-null.
        if (!isParamValid(param, callback)) {
            return
        }

        // Fails with error 3 "Activity is Empty" when apiContext or its activity is null.
        if (!isActivityValid(apiContext, callback)) {
            return
        }

        // miniProgram call
        if (scopeNicks?.isEmpty()?.not() == true && page != null) {
            // For example, scopeNicks ["scopeA"] with a page goes here, while a null or empty
            // array falls through to the H5 flow. The wallet APIContext is passed as null.
            getMiniProgramAuthCode(scopeNicks, page, null, callback)
            return
        }

        // h5 call
        getH5AuthCode(param!!, callback)
    }

    /**
     * Either callback may be null; every non-null one receives the same JSON object.
     */
    @VisibleForTesting
    fun getH5AuthCode(param: JSONObject, callback: BridgeCallback?, tngdBridgeCallback: TngdBridgeCallback? = null) {
        val request = TNGAuthRequest().apply {
            // fastjson getString returns null for a missing key, so any field the page omits stays
            // null in the request.
            clientId = param.getString("clientId")
            merchantId = param.getString("merchantId")

            val scopes: JSONArray? = param.getJSONArray("scopes")
            // The JSON round trip turns the JSONArray into a List<String>; when scopes is absent
            // the list is empty rather than null.
            this.scopes = if (scopes != null) JSON.parseArray(
                    JSON.toJSONString(scopes), String::class.java
            ) else ArrayList()

            redirectUrl = param.getString("redirectUrl")
            extRequestId = param.getString("extRequestId")
            state = param.getString("state")
            grantType = param.getString("grantType")

            envInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
        }
        LogUtils.i("JSAPI-getAuthCode.request: $request")

        OauthManager.getInstance().requestAuthCode(request, object : OauthManager.AuthCallback {
            override fun onResponse(response: TNGAuthResponse?) {
                debugLog("$TAG Responding Auth Code")
                // A null response reaches neither callback, so the page gets no reply.
                if (response != null) {
                    LogUtils.i("JSAPI." + this.javaClass.simpleName + ".getAuthCode.response: " + response)
                    // DisableCircularReferenceDetect writes repeated object references in full
                    // instead of as fastjson "$ref" placeholders; the result is parsed back into a
                    // JSONObject for sendJSONResponse.
                    val json = JSON.parseObject(JSON.toJSONString(
                            response,
                            SerializerFeature.DisableCircularReferenceDetect
                    ))
                    callback?.sendJSONResponse(json)
                    tngdBridgeCallback?.sendJSONResponse(json)
                }
            }
        })
    }

    @VisibleForTesting
    fun getMiniProgramAuthCode(
            scopeNicks: JSONArray,
            page: Page?,
            apiContext: APIContext?,
            callback: BridgeCallback
    ) {
        val oAuthService: OAuthService
        // When the service is not registered, the exception is logged and the method returns
        // without calling the callback.
        try {
            oAuthService = WalletServiceManager.getInstance().getService(OAuthService::class.java)
        } catch (e: WalletServiceManager.ServiceNotFoundException) {
            LogUtils.e(e)
            return
        }

        // Throws if the page has no app or the app has no AppModel; getAuthCode only checks that
        // the page is non-null.
        val app = page!!.app!!
        val appModel = app.getData(AppModel::class.java)!!
        val appId = app.appId

        // The set removes duplicates, so ["a","a","b"] becomes {a, b}.
        val scopes = HashSet<String>()
        for (i in 0 until scopeNicks.size) {
            scopes.add(scopeNicks.getString(i))
        }
        val extendInfo = appModel.extendInfos
        // Every extend-info value is stringified, and null values become "", because the wallet
        // API takes a String map.
        val extendInfos = HashMap<String, String>().apply {
            for (entry in extendInfo.entries) {
                put(entry.key, entry.value?.toString() ?: "")
            }
        }
        // A null result becomes UNKNOWN_ERROR. An error result goes to handleAuthCodeResult. A
        // success sends authCode with the failed and granted scope lists.
        val getAuthCodeCallback = Callback<OAuthResult?> { result ->
            if (result == null) {
                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
                return@Callback
            }
            if (result.isHasError) {
                handleAuthCodeResult(result, oAuthService, appId, appModel, scopes, extendInfos, apiContext, callback)
            } else {
                val resultData = JSONObject()
                resultData["authCode"] = result.authCode
                resultData["authErrorScopes"] = result.authErrorScopes
                resultData["authSuccessScopes"] = result.authSuccessScopes
                callback.sendJSONResponse(resultData)
            }
        }

        oAuthService.getAuthCode(
                appId,
                scopes,
                OAuthCodeFlowType.LOCAL_MINI_PROGRAM,
                extendInfos,
                apiContext,
                getAuthCodeCallback
        )
    }

    /**
     * Only error code 2001 leads to the auth page; every other code goes back to the page
     * unchanged.
     */
    @VisibleForTesting
    fun handleAuthCodeResult(
            oAuthResult: OAuthResult,
            oAuthService: OAuthService,
            appId: String,
            appModel: AppModel,
            scopes: Set<String>,
            map: MutableMap<String, String>,
            apiContext: APIContext?,
            callback: BridgeCallback
    ) {
        // In the 2001 path this object is filled and sent only after the second getAuthCode
        // succeeds.
        val resultData = JSONObject()
        val errorCode = oAuthResult.resultError.errorCode
        when (errorCode) {
            // show the auth page, then request the code again
            2001 -> {
                // The app's display name and logo come from the AppModel's appInfoModel, and the
                // same scopes and extend infos are passed to the auth page.
                oAuthService.showAuthPage(
                        appId,
                        appModel.appInfoModel.name,
                        appModel.appInfoModel.logo,
                        scopes,
                        map,
                        apiContext
                ) { result ->
                    if (result.isHasError) {
                        val errorResult = result.resultError
                        // Error code 1001 maps to NATIVE_NODE_NULL; any other auth-page error maps
                        // to UNKNOWN_ERROR.
                        when (errorResult.errorCode) {
                            1001 -> {
                                // CODE_NATIVE_NODE_NULL
                                callback.sendBridgeResponse(BridgeResponse.NATIVE_NODE_NULL)
                            }
                            else -> {
                                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
                            }
                        }
                    } else {
                        // This second request uses the same arguments. Its errors go back as the
                        // wallet's code and description, so a second 2001 does not open the auth
                        // page again.
                        oAuthService.getAuthCode(
                                appId,
                                scopes,
                                OAuthCodeFlowType.LOCAL_MINI_PROGRAM,
                                map,
                                apiContext
                        ) { result1 ->
                            if (result1 == null) {
                                callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR)
                            } else if (result1.isHasError) {
                                val error1 = result1.resultError
                                callback.sendBridgeResponse(BridgeResponse.newError(error1.errorCode, error1.errorDesc))
                            } else {
                                resultData["authCode"] = result1.authCode
                                resultData["authErrorScopes"] = result1.authErrorScopes
                                resultData["authSuccessScopes"] = result1.authSuccessScopes
                                callback.sendJSONResponse(resultData)
                            }
                        }
                    }
                }
            }
            else -> {
                // unexpected errors
                val errorResult = oAuthResult.resultError
                resultData["authErrorScopes"] = oAuthResult.authErrorScopes
                // The wallet's error code and description are passed through to the page
                // unchanged.
                callback.sendBridgeResponse(BridgeResponse.newError(errorResult.errorCode, errorResult.errorDesc))
            }
        }
    }
}
