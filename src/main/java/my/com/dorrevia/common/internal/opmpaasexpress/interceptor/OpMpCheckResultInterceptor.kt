/*
 * Checks the status code of conventional-type results after the rest of the chain has run. Every
 * code other than "00" becomes an exception, and kick-out codes first send a logged-in user to
 * login. An observer registered at construction keeps the last resumed activity in topActivity for
 * that navigation. intercept calls proceed before checking, so it sees the downstream result.
 * Results of other api types pass through unchecked.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import android.app.Activity

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ActivityObservable
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.aliservice.amcs.ablKickoutStatusCode
import my.com.dorrevia.common.aliservice.amcs.killSwtichEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage

class OpMpCheckResultInterceptor<T : OpMpRequest, R : OpMpResult>(
        observable: ActivityObservable
) : OpMpInterceptor<T, R> {

    /**
     * Volatile so a write from the lifecycle callbacks is visible to the thread running intercept.
     */
    @VisibleForTesting
    @Volatile
    var topActivity: Activity? = null

    private val observer = object : ActivityObserver {
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            this@OpMpCheckResultInterceptor.topActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            // Cleared only if the destroyed activity is still the recorded one, so a late destroy
            // does not wipe a newer activity.
            if (this@OpMpCheckResultInterceptor.topActivity == activity) {
                this@OpMpCheckResultInterceptor.topActivity = null
            }
        }
    }

    init {
        observable.registerActivityObserver(observer)
    }

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        val wrapper = chain.wrapper
        val result = chain.proceed(wrapper)
        if (wrapper.request.apiType === OpMpNetWorkType.MP_CONVENTIONAL) {
            checkResultStatus(wrapper.request, result)
        }
        LogUtils.i(" OpMpCheckResultInterceptor = " + chain.wrapper.request.requestBody + "  当前线程名称 = " + Thread.currentThread().name)
        return result
    }

    private fun getKickOutMsg(statusCode: String, msg: String): String {
        // For "76", "23" and "2000" the message is replaced by a localized one; any other code
        // keeps the given message.
        when (statusCode) {
            "76", "23", "2000" -> return CommonMultiLangProvider().loginOtherErrorMsg
        }
        return msg
    }

    @VisibleForTesting
    fun checkResultStatus(request: T, result: R): R {


        val orginError: String = result.message
        val originCode: String = result.statusCode
        val remoteCode: String? = RpcExceptionHandler.checkRemoteCode(originCode)
        // A null or empty remoteCode falls back to the result's own message.
        var rpcMessage = if (remoteCode.isNullOrEmpty()) orginError else remoteCode


        // No default message is built for "00"; otherwise it comes from the code, api name and
        // rpcMessage.
        var defaultMessage = if ("00" == originCode) "" else RpcExceptionHandler.getDefaultMessage(originCode, request.apiName, rpcMessage, true)

        val filterLogin = filterLogin(request)
        val code = originCode
        // The kick-out check runs first, so a code in the kick-out list never reaches the "RJ" or
        // "A2" branches, and its exception carries no result.
        if (needKickOut(originCode, request)) {
            val kickOutMsg = getKickOutMsg(originCode, rpcMessage)
            kickOut(topActivity, kickOutMsg, filterLogin)
            throw OpMpException(code, kickOutMsg, null, null, defaultMessage)
        } else if ("RJ" == originCode) {
            throw OpMpException(code, rpcMessage, null, result, defaultMessage)
        } else if ("A2" == originCode) {
            AblEncryptHelper.clearPublicKey()// 删除公钥
            throw OpMpException(code, rpcMessage, null, result, defaultMessage)
        } else if ("00" != originCode) {

            // An empty status code lands here and gets a localized message instead of rpcMessage.
            if (code.length === 0) {
                rpcMessage = CommonMultiLangProvider().requestNotSuccess
            }

            throw OpMpUnSuccessException(code, rpcMessage, null, result, defaultMessage)
        }
        return result
    }

    @VisibleForTesting
    fun filterLogin(request: T): Boolean {
        return "com.abl.wallet.v3.customer.loginRequest" == request.apiName
    }

    @VisibleForTesting
    fun kickOut(topActivity: Activity?, msg: String, filterLogin: Boolean) {
        // topActivity may be null here if no activity is currently resumed.
        if (provider(ILoginStorage::class.java).isLogin()) {
            DeepLinkHelper.navigateToLoginSuspend(topActivity, msg)
        }
    }

    @VisibleForTesting
    fun needKickOut(statusCode: String, request: T): Boolean {
        // With the switch on, "27" from the three listed APIs does not kick out and falls to the
        // generic exception branch.
        if (killSwtichEnable() && "27" == statusCode) {
            if (arrayOf<String>("com.abl.wallet.v4.customer.loginRequest", "com.abl.wallet.v3.customer.loginRequest", "com.abl.wallet.customer.passkey.login.verify").contains(request.apiName)) {
                return false
            }
        }

        val ablKickoutStatusCode = ablKickoutStatusCode()
        // A non-empty list from ablKickoutStatusCode() fully replaces ablKickOutCode; with ["99"],
        // code "23" no longer kicks out.
        return if (ablKickoutStatusCode.isNotEmpty())
            ablKickoutStatusCode.contains(statusCode) else ablKickOutCode.contains(statusCode)
    }

    private val ablKickOutCode = listOf("23", "2000", "27", "28", "AE")

}
