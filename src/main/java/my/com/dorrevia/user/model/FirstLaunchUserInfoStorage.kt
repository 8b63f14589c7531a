/*
 * Keeps the first-launch flag in shared preferences and decides whether a saved session may
 * auto-login. Login and mobile-info calls are delegated to the injected stores. Auto-login needs a
 * logged-in state, an allowed account id and valid mobile info. After that it may fetch a public
 * key and then notifies UserInfoManagerWrapper of the login.
 */
package my.com.dorrevia.user.model

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.UserInfoManagerWrapper
import my.com.dorrevia.common.aliservice.amcs.ekycMissCddSwitch
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.processor.sensitiveprocessor.InitTokenService
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.cdd.IMissCddManager

class FirstLaunchUserInfoStorage (
    private val loginStorage: ILoginStorage = CacheLoginStorageImpl(),
    private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault(),
    private val mobileStorage: IMobileInfoStorage = MobileInfoMemoryStorage(sp),
    private val service: InitTokenService = InitTokenService()):
    ILoginStorage by loginStorage,
    IMobileInfoStorage by mobileStorage {
    /**
     * The default of false means a bare call marks first launch as done; the result is whether the
     * commit succeeded.
     */
    fun saveFirstLaunch(isFirstLaunch:Boolean = false):Boolean {
        return sp.edit().putBoolean("IS_FIRST_LAUNCH", isFirstLaunch).commit()
    }

    fun isFirstLaunch(default:Boolean = true):Boolean {
        return sp.getBoolean("IS_FIRST_LAUNCH", default)
    }
    
    fun checkIsAutoLogin():Boolean {
        val accountId = getAccountId()
        // isLogin is checked first, so autoLogin and its side effects run only when logged in.
        return isLogin() && autoLogin(accountId)
    }
    
    @VisibleForTesting
    fun autoLogin(accountId:String):Boolean {
        // An empty account id blocks auto-login only while the remote config forces login;
        // otherwise login proceeds with the empty id.
        if (accountId.isNullOrEmpty() && isNeedForceLoginOTAmcsConfig()) {
            return false
        }
        mobileStorage.let { s ->
            if (!s.isValid()) {
                LogUtils.d("auto login mobile info not valid,${s.mobileInfo}")
                return false
            } else {
                // The public key fetch is skipped only when the ekyc switch is on and the CDD RFI
                // flag is set.
                if (!ekycMissCddSwitch || !Hummingbird.provide(IMissCddManager::class.java).getCddRfiFlag()) {
                    service.getPublicKeyOnlineBackground(accountId)
                }
                LogUtils.i("自动登录。。。")
                UserInfoManagerWrapper.loginNotify(getLoginId(), accountId, getSessionId(), false)
                return true
            }
        }
    }

    @VisibleForTesting
    fun isNeedForceLoginOTAmcsConfig():Boolean {
        return getStringConfig("SPLASH_FORCE_LOGIN").let {
            LogUtils.d("isNeedForceLoginOTAmcsConfig value is $it")
            "OFF" != it
        }
    }
}
