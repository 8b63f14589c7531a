/*
 * Connects the wallet's OAuth service interface to the app's own auth managers and screens. The
 * clientId-based getAuthCode picks one of three flows by flow type, and each flow answers its
 * callback when the chosen manager responds. The url-based getAuthCode keeps the callback in
 * mCallback, registers this object on the default EventBus, and opens the url or the login screen.
 * onAuthNotified later turns the AuthNotifiedEvent into an OAuthResult and unregisters.
 * showAuthPage and getAuthorizedScopes share scope data through MPAuthManager: confirmed scopes
 * are saved under an appId and authClientId pair, then read back by that same pair.
 */
package my.com.dorrevia.ewallet.alipay.acl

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
import com.iap.ac.android.gradient.b1.c
import com.iap.ac.android.gradient.d1.a_2
import my.com.dorrevia.common.component.Hummingbird as ServiceLocator
import my.com.dorrevia.common.TNGActivityManager
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.EnvInfoProvider
import my.com.dorrevia.common.manager.TNGAuthManager
import my.com.dorrevia.common.util.StringUtil2
import my.com.dorrevia.ewallet.utils.JsonUtils as JsonUtil
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.startactivityforresult.ActivityLauncher
import my.com.dorrevia.ewallet.App
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse
import my.com.dorrevia.ewallet.alipay.authentication.ACConsultAuthInfoRequest
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest
import my.com.dorrevia.ewallet.event.AuthNotifiedEvent
import my.com.dorrevia.ewallet.manager.MPAuthManager
import my.com.dorrevia.ewallet.ui.authorise.AuthoriseActivity
import my.com.dorrevia.ewallet.utils.LoginUtils
import my.com.dorrevia.user.ILoginNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OAuthServiceProvider: OAuthService {
    /**
     * Handler on the main looper, so showAuthPage looks up the current activity and launches the
     * auth screen on the UI thread, whatever thread the caller used.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Callback of the latest url-based getAuthCode, which onAuthNotified answers. A newer call
     * overwrites it, so only the most recent caller receives the next event.
     */
    private var mCallback: Callback<OAuthResult>? = null

    private fun getStandardAuthCode(clientId: String?, scopes: Set<String>?, callback: Callback<OAuthResult>?) {
        val request = TNGAuthRequest()
        request.clientId = clientId
        request.envInfo = EnvInfoProvider.getMobileEnvInfo()
        request.grantType = "AUTHORIZATION_CODE"
        // The request id is "GN", then the current date as yyyyMMdd, then 15 random characters, so
        // it is 2 + 8 + 15 = 25 characters long.
        request.extRequestId = "GN" + SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) + StringUtil2.generator.randomCharAndNumber(15)
        // A null scope set leaves request.scopes unassigned; otherwise the set is copied into a
        // list in the set's iteration order.
        if (scopes != null)
            request.scopes = ArrayList(scopes)
        TNGAuthManager.getInstance().getAuthCodeWithRequestInfo(request) {
            com.iap.ac.android.gradient.m3.a_2.a_3.getAuthCodeResponse(it.success, it.errorCode, it.errorMessage)
            LogUtils.logger.d(JsonUtil.toJson(it))
            // The result carries only authCode and state from the response, and no error is set
            // here; it.success only reaches the call above.
            val result = OAuthResult()
            result.authCode = it.authCode
            result.authState = it.state
            callback?.run { this.result(result) }
        }
    }

    override fun getAuthCode(clientId: String?, scopes: Set<String>?, oAuthCodeFlowType: OAuthCodeFlowType?, extendedInfo: Map<String, String>?, apiContext: APIContext?, callback: Callback<OAuthResult>?) {
        // A null flow type, like any type other than ALIPAY_CONNECT and LOCAL_MINI_PROGRAM, falls
        // through to the standard TNG request.
        when(oAuthCodeFlowType){
            OAuthCodeFlowType.ALIPAY_CONNECT->{
                getACAuthCode(clientId, extendedInfo, scopes, callback)
            }
            OAuthCodeFlowType.LOCAL_MINI_PROGRAM -> {
                getMPAuthCode(clientId, extendedInfo, scopes, callback)
            }
            else -> {
                getStandardAuthCode(clientId, scopes, callback)
            }
        }
    }
    private fun getACAuthCode(clientId: String?, extendedInfo: Map<String, String>?, scopes: Set<String>?, callback: Callback<OAuthResult>?) {
        try {
            val request = ACConsultAuthInfoRequest()
            request.authClientId = clientId
            // The same clientId fills both the auth client id and the reference client id.
            request.referenceClientId = clientId
            if (scopes != null) {
                request.scopes = ArrayList<String>(scopes)
            }
            AclAdaptor.consultACOauthWithRequest(App.getInstance(), request, object : TNGAuthManager.ACAuthCallback {
                override fun onResponse(response: ACApplyAuthCodeResponse?) {
                    LogUtils.logger.d("AC connect-->request-->" + JSON.toJSONString(request))
                    LogUtils.logger.d("AC connect-->response-->" + JSON.toJSONString(response))
                    val result = OAuthResult()
                    // A null response still answers the callback, with an OAuthResult whose code
                    // and state stay unset.
                    if (response != null) {
                        result.authState = response.getState()
                        result.authCode = response.getAuthCode()
                    }
                    callback?.run {
                        this.result(result)
                    }
                }

            })
        } catch (e: Exception) {
            // Exceptions raised while building or submitting the request are logged here, and this
            // path does not call the callback.
            LogUtils.logger.e(e)
        }

    }

    private fun getMPAuthCode(clientId: String?, extendedInfo: Map<String, String>?, scopes: Set<String>?, callback: Callback<OAuthResult>?) {
        // MPAuthManager builds the request from the scopes, clientId and extendedInfo. Its
        // callback result, which may be null, goes to the caller unchanged.
        val mpAuthRequest = MPAuthManager.instance.getMPAuthRequest(scopes, clientId, extendedInfo)
        MPAuthManager.instance.getAuthInfoWithRequestInfo(mpAuthRequest, scopes, object : MPAuthManager.MPAuthCallback {
            override fun onResult(result: OAuthResult?) {
                callback?.run {
                    this.result(result)
                }
            }

        })
    }

    override fun revokeAuthorizedScopes(clientId: String, scopes: MutableSet<String>, extendedInfo: MutableMap<String, String>?, apiContext: APIContext?, callback: Callback<BaseResult>) {
        // Revoking authorized scopes is not supported; the callback is never invoked.
    }

    override fun consultAuthPage(clientId: String?, scopes: MutableSet<String>?, extendedInfo: MutableMap<String, String>?, apiContext: APIContext?, callback: Callback<OAuthConsultResult>?) {
        LogUtils.logger.d("AC connect--> consultAuthPage "+clientId+extendedInfo+scopes)

    }

    override fun consultAuthPage(clientId: String?, extendedInfo: MutableMap<String, String>?, apiContext: APIContext?, callback: Callback<OAuthConsultResult>?) {
        LogUtils.logger.d("AC connect--> consultAuthPage "+clientId+extendedInfo)
    }

    override fun showAuthPage(appId: String?, name: String?, logo: String?, scopes: MutableSet<String>?, extendedInfo: MutableMap<String, String>?, apiContext: APIContext?, callback: Callback<OAuthPageConfirmResult>?) {
        // Posted to the main looper, so this method returns at once and the activity lookup and
        // launch happen later on the UI thread.
        mHandler.post {
            val currentActivity = TNGActivityManager.getInstance().currentActivity
            // The auth screen gets extendedInfo["scopes"] whenever that key exists, even if its
            // value is null; otherwise it gets the JSON form of MPAuthManager's scope description.
            ActivityLauncher.init(currentActivity).startActivityForResult(AuthoriseActivity.getAuthoriseActivityIntent(currentActivity,  (if (extendedInfo != null && extendedInfo.containsKey("scopes")) extendedInfo["scopes"] else JSON.toJSONString(MPAuthManager.instance.getScopeDescription()))
                    , name, logo), object : ActivityLauncher.Callback{
                override fun onActivityResult(resultCode: Int, data: Intent?) {

                    val result = OAuthPageConfirmResult(null)
                    // Any result other than RESULT_OK, including RESULT_CANCELED from a back
                    // press, becomes error 1001 "USER CANCEL".
                    if (resultCode != Activity.RESULT_OK)
                        result.setResultError(ResultError(1001, "USER CANCEL"))
                    else {
                        // On confirmation the scopes are cached only when authClientId is given.
                        // They are keyed by appId and that id, the same pair that
                        // getAuthorizedScopes reads.
                        if (extendedInfo != null && extendedInfo.containsKey("authClientId")) {
                            val otherAppId = extendedInfo["authClientId"]
                            MPAuthManager.instance.saveAuthScopes(appId, otherAppId, scopes)
                        }
                    }
                    callback?.run { this.result(result) }
                }
            })
        }
    }
    override fun getAuthorizedScopes(clientId: String?, extendedInfo: Map<String, String>?, apiContext: APIContext?, callback: Callback<OAuthScopeQueryResult>?) {

        var scopes : Array<String>?=null
        // Without authClientId in extendedInfo, no cache lookup happens and the result carries no
        // authorized scopes.
        if (extendedInfo != null && extendedInfo.containsKey("authClientId")) {
            val otherAppId = extendedInfo["authClientId"]
            scopes = MPAuthManager.instance.getCacheScopes(clientId, otherAppId)
        }
        val result = OAuthScopeQueryResult()
        // A null or empty cached array leaves authorizedScopes unset rather than assigning an
        // empty array.
        if (scopes != null && scopes!!.isNotEmpty()) {
            result.authorizedScopes = scopes
        }
        callback?.run { this.result(result) }
    }

    override fun getAuthCode(url: String?, oAuthCodeFlowType: OAuthCodeFlowType?, extendedInfo: Map<String, String>?, apiContext: APIContext?, callback: Callback<OAuthResult>?) {

        LogUtils.logger.d("AC connect  url-->  "+url+"  "+oAuthCodeFlowType?.name+"  ")
        // Kept for onAuthNotified, which answers it once the auth outcome is posted as an
        // AuthNotifiedEvent.
        mCallback=callback;
        // EventBus throws if the same subscriber registers twice, hence this check; repeated calls
        // before an event share the one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        var bundle = Bundle()
        // The bundle holds needCallBack=true only when c.acNeedCallBack() returns true; otherwise
        // it is empty.
        if(c.acNeedCallBack()) {
            bundle.putBoolean("needCallBack", true)
        }
       val act= TNGActivityManager.getInstance().getCurrentActivity()
        // A logged-in user gets the url opened with the bundle. Anyone else is sent to login with
        // the url, and a null url opens nothing, though EventBus stays registered.
        if(LoginUtils.isLogin()) {
            a_2.c.openUrl(act,
                    url,
                    bundle)
        }else{
            url?.run {
                ServiceLocator.provide(ILoginNavigator::class.java).navigateToLoginWithUrl(act,this)
            }

        }
    }
    /**
     * Runs on the main thread for each AuthNotifiedEvent posted while this object is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthNotified(event: AuthNotifiedEvent?) {
            // A null event, a null param or no stored callback skips the callback, but the
            // unregister below still runs.
            if (event != null && event?.param != null && mCallback != null) {
                val param = event?.param
                var result = OAuthResult()
                try {

                    // errorCode must parse as an Int. A non-numeric value throws, is caught below,
                    // and the callback gets the result built so far. With a valid code, the error
                    // is set and the code, state and redirect URL are still copied.
                    if (!param!!.getString("errorCode").isNullOrEmpty()) {
                       // A missing description gives an empty message, so errorCode "1001" with no
                       // description yields ResultError(1001, "").
                       result.setResultError(ResultError(param?.getString("errorCode")!!.toInt(),"${param?.getString("description") ?: ""}"))
                    }

                    // These three values are copied even when an error was set above; a missing
                    // key leaves that field null.
                    result.authCode=param.getString("authCode")
                    result.authState=param.getString("authState")
                    result.authRedirectUrl=param.getString("authRedirectUrl")

                    mCallback?.run { this.result(result) }
                    LogUtils.logger.d("AC connect--> "+ JsonUtil.toJson(result))


                }catch (e: Exception){
                    LogUtils.logger.d("AC connect "+ JsonUtil.toJson(e))
                    mCallback?.run { this.result(result) }


                }


            }
        // Unregisters after every event, handled or not, so each url-based getAuthCode receives at
        // most one notification.
        EventBus.getDefault().unregister(this);


    }

}
