/*
 * Decides whether a deep link must be held back before routing it. shouldIntercept hands the
 * decision to userStatusInterceptor. That method first holds links while device-bio app-launch
 * authentication is unverified, then lets register and appMarket paths through, then holds links
 * for logged-out users unless login_ignore is "true". It also holds links that eKYC rules block
 * after login. A held scheme is stored in mScheme and passed to RouterParams or the authentication
 * activity, and links that pass through trigger deep-link lazy initialisation.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioAppLaunchAuthenticationActivity
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.push.PushTracker
import my.com.dorrevia.common.router.IFilterDeepLinkInterceptor
import my.com.dorrevia.common.router.interceptor.DeepLinkLazyInit
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.ILoginStorage

class ImplFilterInterceptor(private val tracker: PushTracker = PushTracker()) :
    IFilterDeepLinkInterceptor {
    /**
     * Last scheme that was held back; written by every branch that returns true with a scheme, and
     * logged on each userStatusInterceptor call.
     */
    private var mScheme: String? = null

    /**
     * Intercepts the deeplink while the biometric app launch authentication is not verified yet.
     * @param scheme previous deeplink
     * @return true - we need to intercept. false -  we have no need to intercept
     */
    @VisibleForTesting
    fun checkShouldInterceptDeeplinkForDeviceBio(scheme: String) : Boolean {
        // When the device-bio config flag is off, nothing is held here, whatever the
        // authentication state.
        return if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            // if app launch auth activity in backstack
            if (DeviceBioManager.isDeviceBioAppLaunchAuthenticationActivityInBackStack()
                && !DeviceBioAppLaunchAuthenticationActivity.appLaunchBiometricVerified) {
                // the home page scheme with the device bio action is not intercepted
                if (scheme == "examplewallet://client/dl/home/home?action=fromDeviceBioAppLaunch") {
                    // Returning before the assignments below keeps any scheme saved earlier, so
                    // this link does not overwrite it.
                    return false
                }
                mScheme = scheme
                // The held scheme goes to the authentication activity rather than RouterParams,
                // unlike the login branches in userStatusInterceptor.
                DeviceBioAppLaunchAuthenticationActivity.setSchemeUrl(scheme)
                true
            } else false
        } else false
    }

    override fun shouldIntercept(
        currentActivity: Activity?,
        pathSplits: MutableList<String>,
        pathParams: MutableMap<String, String>,
        scheme: String
    ): Boolean {
        //判断是否需要拦截登录
        var needInterceptLogin = userStatusInterceptor(pathSplits, pathParams, scheme)
        // TextUtils.equals tolerates a missing "source" key, so null simply means no log; only
        // links that were let through are logged.
        if (!needInterceptLogin && TextUtils.equals(
                pathParams["source"],
                "notification"
            )) {
            LogUtils.i(" notification 通知埋点 KEY_NOTIFICATION_PAGE_OPEN  $scheme")
        }
        if (!needInterceptLogin) {
            // Intercepted links return without this, so lazy deep-link setup runs only for links
            // that will actually be routed.
            DeepLinkLazyInit.initDeepLinkIfNeeded()
        }
        return needInterceptLogin
    }


    @VisibleForTesting
    fun userStatusInterceptor(
        pathSplits: MutableList<String>,
        pathParams: MutableMap<String, String>,
        scheme: String
    ): Boolean {
        // return false 代表这里不拦截
        // return true 代表需要拦截
        if (checkShouldInterceptDeeplinkForDeviceBio(scheme)) {
            // Runs before the register/appMarket exemption, so even those paths are held while
            // app-launch authentication is pending.
            return true
        }
        LogUtils.i(" attribute AC ->mScheme= $mScheme")
        //配置不需要登陆的链接,任何登陆状态都可以去
        if (pathSplits.size > 1) {
            // The size check guards the index; the match is case-insensitive, so a second segment
            // of "REGISTER" or "appmarket" also passes regardless of login state.
            if ("register".equals(pathSplits[1], ignoreCase = true) || "appMarket".equals(
                    pathSplits[1],
                    ignoreCase = true
                )
            ) {
                return false
            }
        }

        //是否是登陆态
        val isLogin = Hummingbird.provide(ILoginStorage::class.java).isLogin()
        //判断页面入参是否忽略登陆状态
        val ignoreLogin = "true".equals(pathParams["login_ignore"], true)
        // Example: logged out with no login_ignore gives true for both conditions, so the scheme
        // is saved for later and the link is held.
        if (!ignoreLogin && !isLogin) { // 未登陆态，拦截Scheme
            //设置target scheme
            mScheme = scheme
            RouterParams.setSchemeUrl(scheme)
            return true
        } else if (isLogin && RouterParams.blockDeepLinkAfterLogin && EkycRequestAmcsCenter.shouldBlockDeeplink(
                scheme
            )
        ) {
            // login. set previous scheme and block it
            mScheme = scheme
            RouterParams.setSchemeUrl(scheme)
            return true
        }
        return false
    }
}
