/*
 * Routes a micro app launch to the enable-device-biometric screen when the remote switches and
 * user state allow it. launch checks the device-bio switch, the argument count and, outside
 * settings, the payment entry switch. It then either refreshes the auth-method info from the
 * server or, if the cached info is still fresh, decides locally. The server path saves the info
 * and navigates by deep link. The cached path checks device support, enrollment and the shown-once
 * flag before it navigates through UserRouter. Both paths get a FragmentActivity through
 * getOrWaitActivity inside a coroutine.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isEnableDeviceBioPopupFixContingency
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.rpc.authmethod.di.UserSecAuthInfoRepoEntryPoint
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.isEnableDeviceBiometricPopUpDisplayed

/**
 * The server path launches in scope, which by default is built on the Main dispatcher. The cached
 * path uses ClientHelper.getClientScope() instead, so the constructor arguments do not affect it.
 */
class EnableDeviceBiometricMicroApp(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
) : BaseMicroAppImp() {
    /**
     * The repository is resolved through the Hilt entry point only on first use, so launches that
     * take the cached path never look it up.
     */
    private val repo: IUserSecAuthInfoRepository by lazy {
        EntryPointAccessors.fromApplication(
            ClientHelper.getClient().context, UserSecAuthInfoRepoEntryPoint::class.java
        ).provideRepo()
    }

    /**
     * For example, "APP_LAUNCH,PAYMENTS" becomes [APP_LAUNCH, PAYMENTS]. A missing or empty value
     * falls back to that same pair. Parts are not trimmed, so "A, B" yields "A" and " B".
     */
    private fun getAuthGroup(map: Map<String, String>): ArrayList<String> {
        return map["authgroup"]?.takeIf { it.isNotEmpty() }?.split(",") //"APP_LAUNCH,PAYMENTS"
            ?.let { (ArrayList(it)) } ?: arrayListOf("APP_LAUNCH", "PAYMENTS")
    }

    /**
     * A missing key gives null, which toBoolean turns into false. Only "true", in any letter case,
     * yields true.
     */
    private fun getIsSettingEntryPoint(map: Map<String, String>): Boolean =
        map["isSettingEntryPoint"].toBoolean()

    /**
     * Collection follows the activity's lifecycle at CREATED, so it ends once the activity is
     * destroyed. On each emission, the info is converted and saved before the deep link opens.
     * collectLatest cancels an unfinished earlier block when a new value arrives. This path does
     * not check device support, enrollment or the popup flag.
     */
    private fun querySecAuthMethodFromServer(map: Map<String, String>, context: Activity?) {
        scope.launch {
            (getOrWaitActivity(context) as FragmentActivity).let { activity ->
                (repo.queryUserSecAuthInfo(null)
                    .flowWithLifecycle(
                        activity.lifecycle,
                        Lifecycle.State.CREATED
                    )
                    .catch {
                        // only the settings entry point shows an error dialog on failure
                        withContext(Dispatchers.Main) {
                            val topActivity = TopActivityProvider.instance().currentActivity
                            if (getIsSettingEntryPoint(map)) {
                                // The dialog is shown only on a live BaseActivity. In every other
                                // case the failure ends quietly, with no UI.
                                if (topActivity is BaseActivity) {
                                    if (topActivity.isFinishing || topActivity.isDestroyed) {
                                        return@withContext
                                    }
                                    CommonErrorDialog.newInstance(
                                        GeneralErrorState.UnknownError, true
                                    ).showWithLifecycle(topActivity, null) {}
                                }
                            }
                        }
                    }).collectLatest {
                    val userAuthMethodManager = UserAuthMethodManager
                    val userAuthMethodInfo = userAuthMethodManager.convertToUserAuthMethodInfo(it)
                    userAuthMethodManager.saveUserAuthMethodInfo(userAuthMethodInfo)
                    DeepLinkHelper.navigateToEnableDeviceBiometric(
                        getIsSettingEntryPoint(map),
                        getAuthGroup(map).joinToString(",")
                    )
                }
            }
        }
    }

    /**
     * The gates run in this order: the device-bio switch, at least two list entries, then the
     * payment-entry switch for non-settings launches. Any failed gate returns without doing
     * anything.
     */
    override fun launch(
        activity: Activity?, list: List<String>, map: Map<String, String>
    ) {
        val amcsCenter = DeviceBioAmcsCenter
        if (!amcsCenter.isDeviceBioEnabled) return
        if (list.size < 2) return

        val isSettingEntryPoint = getIsSettingEntryPoint(map)
        // the deviceBio switch has been enabled, but payment entry point has been disabled
        if (!isSettingEntryPoint && !amcsCenter.isAfterPaymentEntryPointEnabled()) return

        val userAuthMethodManager = UserAuthMethodManager
        // If no info is stored or the cache has expired, the server is queried, and that path
        // decides on its own whether to navigate.
        if (!userAuthMethodManager.hasUserAuthMethodInfo() || userAuthMethodManager.isUserAuthMethodInfoCacheExpired()) {
            querySecAuthMethodFromServer(map, activity)
        } else {
            // the cached auth method info is still valid, so decide locally
            ClientHelper.getClientScope().launch {
                if (!DeviceBioManager.isBiometricSupportedOnDevice(ClientHelper.getClient().context)) {
                    return@launch
                }
                if (!isSettingEntryPoint) {
                    // If no info is cached, the value defaults to true, so the launch still counts
                    // as impacted.
                    val impactedScenario =
                        (UserAuthMethodManager.getUserAuthMethodInfo()?.isPaymentDeviceBioNotEnrolled
                            ?: true)
                    if (!impactedScenario) return@launch
                }
                // outside the settings entry point, the user must have biometrics enrolled on the device
                if (!isSettingEntryPoint && !DeviceBioManager.isBiometricEnrolled(ClientHelper.getClient().context)) return@launch

                val authGroup = getAuthGroup(map)
                // The flag is set before navigating, so the popup shows once unless the
                // contingency switch is on. This also applies to settings launches.
                val enablePopUpDisplayed = isEnableDeviceBiometricPopUpDisplayed()
                // don't show the popup again unless the contingency switch is on
                if (enablePopUpDisplayed.get() && !isEnableDeviceBioPopupFixContingency) return@launch
                (getOrWaitActivity(activity) as FragmentActivity).let { activity ->
                    isEnableDeviceBiometricPopUpDisplayed().set(true)
                    UserRouter.navigateToEnableDeviceBiometric(
                        activity, isSettingEntryPoint, authGroup
                    )
                }
            }
        }
    }
}
