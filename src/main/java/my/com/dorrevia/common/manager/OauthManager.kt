package my.com.dorrevia.common.manager

import android.os.Handler
import android.os.Looper
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthFacade
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider

/**
 * The wallet's own OAuth flow over the gateway (ap.tngdwallet.oauth.*): requestAuthCode first asks
 * for the auth info and applies for the code only when the server allows silent authorization;
 * applyAuthCode applies directly. Calls run on the shared pool and answer on the main thread; a
 * failed call answers with success = false and the gateway's code and message.
 */
class OauthManager private constructor() {

    fun interface AuthCallback {
        fun onResponse(response: TNGAuthResponse?)
    }

    fun interface OauthCallback {
        fun onResult(response: ACApplyAuthCodeResponse?)
    }

    private val main = Handler(Looper.getMainLooper())

    fun requestAuthCode(request: TNGAuthRequest, callback: AuthCallback) {
        ThreadPoolProvider.getInstance().execute {
            val response: TNGAuthResponse? = try {
                LogUtils.i("JSAPI.ap.tngdwallet.oauth.getAuthInfo.request: $request")
                val info = RPCProxyHost.getInterfaceProxy(TNGAuthFacade::class.java).getAuthInfo(request)
                when {
                    info == null -> null
                    !info.success -> failure(info.errorCode, info.errorMessage)
                    // Without silent authorization the page has to ask the user; it is answered with a
                    // failure, as the bridges send no null answer on to the page.
                    !info.silentAuthorization -> failure(info.errorCode, info.errorMessage)
                    else -> apply(request)
                }
            } catch (e: RpcException) {
                failure(e.code.toString(), e.msg)
            }
            main.post { callback.onResponse(response) }
        }
    }

    fun applyAuthCode(request: TNGAuthRequest, callback: (TNGAuthResponse) -> Unit) {
        ThreadPoolProvider.getInstance().execute {
            val response = try {
                apply(request) ?: failure(null, null)
            } catch (e: RpcException) {
                failure(e.code.toString(), e.msg)
            }
            main.post { callback(response) }
        }
    }

    private fun apply(request: TNGAuthRequest): TNGAuthResponse? {
        LogUtils.i("JSAPI.ap.tngdwallet.oauth.applyAuthCode.request: $request")
        return RPCProxyHost.getInterfaceProxy(TNGAuthFacade::class.java).applyAuthCode(request)
    }

    private fun failure(code: String?, message: String?) = TNGAuthResponse().apply {
        success = false
        errorCode = code
        errorMessage = message
    }

    companion object {
        private val INSTANCE by lazy { OauthManager() }

        @JvmStatic
        fun getInstance(): OauthManager = INSTANCE
    }
}
