/*
 * Acts as the wallet's OAuth service, obtaining auth codes, showing a consent page and reporting
 * cached scopes. The client-id form of getAuthCode picks one of three request paths by flow type.
 * Each path times its own call, reports the outcome to AclRmsTracker and maps the reply into an
 * OAuthResult. The URL form of getAuthCode stores the callback, URL and start time in fields,
 * registers on EventBus and opens the URL; onAuthNotified later answers from those fields and
 * unregisters. Scopes saved by showAuthPage are what getAuthorizedScopes reads back.
 */
package my.com.dorrevia.payment.acl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.BaseResult
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.base.ResultError
import com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType
import com.alipay.iap.android.wallet.acl.oauth.OAuthConsultResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthPageConfirmResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthScopeQueryResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.acNeedCallBack
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.manager.OauthManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse
import my.com.dorrevia.ewallet.alipay.authentication.toAcConsultAuthInfoRequest
import my.com.dorrevia.ewallet.event.TNGDOAuthEvent
import my.com.dorrevia.ewallet.library.utils.RandomUtil
import my.com.dorrevia.ewallet.manager.MPAuthManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.ewallet.ui.authorise.AuthoriseActivity
import my.com.dorrevia.user.ILoginNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import app.environment.EnvironmentInfoHelper
import activityresult.ActivityResultHelper

class OAuthServiceProvider : OAuthService {
    /**
     * Holds the callback of the latest URL-based getAuthCode for onAuthNotified; a second such
     * call before the event arrives replaces it, so only the newer caller is answered.
     */
    private var callback: Callback<OAuthResult?>? = null
    private var authUrl: String? = null
    private var startTime: Long = 0
    /**
     * Bound to the main looper so showAuthPage can start an activity from any calling thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The client id goes in both as auth client and reference client. An exception thrown before
     * the response lambda runs is only logged, and the callback is then not answered.
     */
    private fun getACAuthCode(
        clientId: String?,
        extendedInfo: Map<String?, String?>?,
        scopes: Set<String?>?,
        callback: Callback<OAuthResult?>?,
    ) {
        // This local shadows the startTime field, so overlapping calls each measure their own
        // request.
        val startTime = System.currentTimeMillis()

        try {
            val request = ACConsultAuthInfoRequest()
            request.authClientId = clientId
            request.referenceClientId = clientId
            if (scopes != null) {
                // Copies the set into a list; null scopes leave the request's scopes at their
                // default.
                request.scopes = ArrayList(scopes)
            }

            consultACOauthWithRequest(
                ClientHelper.client.context,
                toAcConsultAuthInfoRequest(request)
            ) { response: ACApplyAuthCodeResponse? ->
                    val result = OAuthResult()
                    // A null response still produces an empty result, so the callback is still
                    // answered, with no code or state; an unsuccessful one also sets error 1002.
                    if (response != null) {
                        result.authState = response.state
                        result.authCode = response.authCode
                        if (!response.success) {
                            result.resultError = ResultError(1002, toValidString(response.errorMessage))
                        }
                    }
                    // "F" is reported when an error was set; for a null response the error code
                    // and message passed are null.
                    AclRmsTracker.getAuthCode(
                        startTime, clientId, null, if (result.isHasError) "F" else "T",
                        response?.errorCode, response?.errorMessage, "ALIPAY_CONNECT",
                        result.authCode
                    )

                    callback?.result(result)

                }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    private fun getMPAuthCode(
        clientId: String?,
        extendedInfo: Map<String?, String?>?,
        scopes: Set<String?>?,
        callback: Callback<OAuthResult?>?,
    ) {
        val startTime = System.currentTimeMillis()
        // These casts only change the static element types from nullable to non-null; the same set
        // and map objects are passed on unchecked.
        val request = MPAuthManager.getMPAuthRequest(scopes as Set<String>?, clientId, extendedInfo as Map<String, String>?)
        MPAuthManager.getAuthInfoWithRequestInfo(request, scopes as Set<String>?,
            object : MPAuthManager.MPAuthCallback {
                override fun onResult(result: OAuthResult?) {
                    // A null result is tracked as "T", since only a present result with an error
                    // counts as failure.
                    val resultCode = if (result != null && result.isHasError) "F" else "T"

                    AclRmsTracker.getAuthCode(startTime, clientId, null, resultCode, toValidString(result?.resultError?.errorCode),
                        toValidString(result?.resultError?.errorDesc),
                        "LOCAL_MINI_PROGRAM",
                        result?.authCode
                    )
                    callback?.result(result)

                }
            })
    }

    private fun getStandardAuthCode(
        clientId: String?,
        scopes: Set<String?>?,
        callback: Callback<OAuthResult?>?,
    ) {
        val startTime = System.currentTimeMillis()
        val request = TNGAuthRequest()
        request.clientId = clientId
        request.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo()
        request.grantType = "AUTHORIZATION_CODE"
        // The id is "GN", then the current date as yyyyMMdd, then 15 random characters, so 2 + 8 +
        // 15 = 25 characters in all.
        request.extRequestId = "GN" + SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            ).format(Date()) + RandomUtil.randomCharAndNumber(15)
        if (scopes != null) {
            request.scopes = ArrayList(scopes)
        }

        // Tracking runs before the result is built, using the response's own success flag rather
        // than the result's error state.
        OauthManager.getInstance().applyAuthCode(request, { response: TNGAuthResponse ->
                AclRmsTracker.getAuthCode(startTime, clientId, null, if (response.success) "T" else "F",
                    response.errorCode, response.errorMessage, "STANDARD",
                    response.authCode
                )

                // The code and state are copied into the result; an unsuccessful response also
                // sets error 1002 with the server's message.
                val result = OAuthResult()
                result.authCode = response.authCode
                result.authState = response.state
                if (!response.success) {
                    result.resultError = ResultError(1002, toValidString(response.errorMessage))
                }
                callback?.result(result)

            }
        )
    }

    override fun consultAuthPage(
        s: String?,
        map: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthConsultResult?>?,
    ) {
    }

    override fun getAuthCode(
        clientId: String?,
        scopes: Set<String?>?,
        oAuthCodeFlowType: OAuthCodeFlowType?,
        extendedInfo: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthResult?>?,
    ) {
        // A null or any other flow type falls through to the standard server request.
        when (oAuthCodeFlowType) {
            OAuthCodeFlowType.LOCAL_MINI_PROGRAM -> getMPAuthCode(
                clientId,
                extendedInfo,
                scopes,
                callback
            )

            OAuthCodeFlowType.ALIPAY_CONNECT -> getACAuthCode(
                clientId,
                extendedInfo,
                scopes,
                callback
            )

            else -> getStandardAuthCode(clientId, scopes, callback)
        }
    }

    /**
     * Answers synchronously. Scopes are looked up only when extendedInfo has an "authClientId"
     * key; a missing key or an empty cache leaves authorizedScopes unset.
     */
    override fun getAuthorizedScopes(
        clientId: String?,
        extendedInfo: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthScopeQueryResult?>?,
    ) {
        var scopes: Array<String>? = null
        if (extendedInfo != null && extendedInfo.containsKey("authClientId")) {
            val authClientId = extendedInfo["authClientId"]
            scopes = MPAuthManager.getCacheScopes(clientId, authClientId)
        }
        val result = OAuthScopeQueryResult()
        if (scopes != null && scopes.isNotEmpty()) {
            result.authorizedScopes = scopes
        }
        callback?.result(result)
    }

    /**
     * Delivered on the main thread. Events with a null param, or arriving when no callback is
     * stored, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthNotified(authEvent: TNGDOAuthEvent?) {
        val it = authEvent?.param

        if (it != null && callback != null) {
            val result = OAuthResult()
            try {
                val errCodeString = it.getString("errorCode")
                // A missing or empty errorCode means success, so no ResultError is set.
                if (!errCodeString.isNullOrEmpty()) {
                    // toInt throws on a non-numeric code. The catch below then logs it and the
                    // callback gets the result built so far.
                    val errCode = errCodeString.toInt()
                    val errMsg = it.getString("description").orEmpty()
                    result.resultError = ResultError(errCode, errMsg)
                }
                result.authCode = it.getString("authCode")
                result.authState = it.getString("authState")
                result.authRedirectUrl = it.getString("authRedirectUrl")
                // The callback is answered before tracking, so a tracker exception does not stop
                // the reply, and the catch below does not answer a second time for it.
                callback?.result(result)
                AclRmsTracker.getAuthCode(
                    startTime, null, authUrl, if (result.isHasError) "F" else "T",
                    it.getString("errorCode") ?: "",
                    it.getString("description") ?: "", "CashierUrl", it.getString("authCode")
                )
                // Clears the URL so a later tracked event does not report a stale one.
                authUrl = null
            } catch (e: Exception) {
                LogUtils.e(e)
                // Only a bad number leads to an answer here; any other exception is only logged.
                if (e is NumberFormatException) callback?.result(result)
            }
        }
        // Runs on every delivery, including dropped events, so each registration receives at most
        // one event.
        EventBus.getDefault().unregister(this)
    }

    override fun revokeAuthorizedScopes(
        s: String,
        strings: Set<String>,
        map: Map<String, String>?,
        apiContext: APIContext?,
        callback: Callback<BaseResult>,
    ) {
    }

    /**
     * The page is launched from a posted task on the main thread, using whatever activity is on
     * top at that moment.
     */
    override fun showAuthPage(
        appId: String?,
        name: String?,
        logo: String?,
        scopes: Set<String?>?,
        extendedInfo: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthPageConfirmResult?>?,
    ) {
        handler.post {
            val activity = TopActivityProvider.getInstance().getTopActivity()
            val activityResultHelper = ActivityResultHelper.from(activity)
            val scopeJson =
                JSON.toJSONString(MPAuthManager.scopeDescription)
            // A present "scopes" key wins even when its value is null; otherwise the JSON form of
            // MPAuthManager.scopeDescription is shown.
            val scopeUsed =
                if (!(extendedInfo == null || !extendedInfo.containsKey("scopes"))) extendedInfo["scopes"] else scopeJson
            activityResultHelper.startForResult(
                AuthoriseActivity.getAuthoriseActivityIntent(
                    activity,
                    scopeUsed,
                    name,
                    logo
                )
            ) { resultCode: Int, intent: Intent? ->
                val result = OAuthPageConfirmResult(null)
                // Any result other than RESULT_OK, such as a back press, yields error 1001.
                if (resultCode != Activity.RESULT_OK) {
                    result.resultError = ResultError(1001, "USER CANCEL")
                } else {
                    // On confirmation the scopes are cached under appId and authClientId only when
                    // that key is present; the result carries no error either way.
                    if (!(extendedInfo == null || !extendedInfo.containsKey("authClientId"))) {
                        val authClientId = extendedInfo["authClientId"]
                        MPAuthManager.saveAuthScopes(appId, authClientId, scopes as Set<String>?)
                    }
                }
                callback?.result(result)
            }

        }
    }

    override fun consultAuthPage(
        s: String?,
        set: Set<String?>?,
        map: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthConsultResult?>?,
    ) {

    }

    /**
     * Starts a browser-style flow whose answer arrives later as a TNGDOAuthEvent handled by
     * onAuthNotified. The fields must be set before the URL opens so the event finds them.
     */
    override fun getAuthCode(
        url: String?,
        oAuthCodeFlowType: OAuthCodeFlowType?,
        extendedInfo: Map<String?, String?>?,
        apiContext: APIContext?,
        callback: Callback<OAuthResult?>?,
    ) {
        this.callback = callback
        authUrl = url
        startTime = System.currentTimeMillis()
        // The check avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bundle = Bundle()
        if (acNeedCallBack()) {
            bundle.putBoolean("needCallBack", true)  //需要 H5 触发完成回调
        }
        val activity = TopActivityProvider.getInstance().getTopActivity()
        // When logged in, the URL opens directly; otherwise login is shown with the URL passed on.
        // A null URL while logged out opens nothing, and the stored callback waits for an event.
        if (Hummingbird.provide(ILoginStorage::class.java).isLogin()) {
            PelnevanUtils.openUrl(activity, url, bundle)
        } else {
            url?.let {Hummingbird.provide(ILoginNavigator::class.java).navigateToLoginWithUrl(activity, it) }
        }
    }
}
