package my.com.dorrevia.common.aliservice

import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo
import com.alipay.iap.android.common.product.delegate.IAPUserChangeObserver
import com.alipay.iap.android.common.product.delegate.UserInfoManager
import my.com.dorrevia.common.aliservice.quake.TngdCookieManager
import my.com.dorrevia.common.aliservice.quake.createCookieManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.LoginStateManager

/**
 * 用户登录态同步给 A+ SDK（UserInfoManager），并在登录/切换账号时写入网关 cookie。
 */
object UserInfoManagerWrapper {

    private var cookieManager: TngdCookieManager? = null

    private val observer = object : IAPUserChangeObserver {
        override fun onUserLogin(user: IAPLoginUserInfo) {
            cookieManager?.setCookie(user)
        }

        override fun onUserLogout() {
            LogUtils.i("UserInfoManagerWrapper onUserLogout")
        }

        override fun onUserChanged(user: IAPLoginUserInfo) {
            cookieManager?.setCookie(user)
        }
    }

    /** The observer writes the session cookies for the gateway named by userObserverId. */
    fun initUserChangeObserver(userObserverId: String) {
        cookieManager = createCookieManager(userObserverId)
        UserInfoManager.instance().addUserChangeObserver(observer)
    }

    /** Also tells the app's login-state listeners, under the account id (the id push binds to). */
    @JvmOverloads
    fun loginNotify(loginId: String?, accountId: String?, sessionId: String?, isColdStart: Boolean = true) {
        LogUtils.i("UserInfoManagerWrapper loginNotify coldStart=$isColdStart")
        UserInfoManager.instance().loginNotify(IAPLoginUserInfo().apply {
            this.loginID = loginId
            this.userID = accountId
            this.sessionID = sessionId
        })
        LoginStateManager.notifyLogin(accountId)
    }

    /** Also tells the app's login-state listeners (CommonLoginStateListener clears the memory cache). */
    fun logoutNotify() {
        UserInfoManager.instance().logoutNotify()
        LoginStateManager.notifyLogout()
    }
}
