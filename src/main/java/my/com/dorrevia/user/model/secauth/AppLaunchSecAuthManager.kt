/*
 * Runs the app-launch device-biometric switch row on the security authentication screen. The item
 * starts hidden and unchecked; the activity shows it and sets its state through setItemVisible and
 * setCheckStatus, and each of these posts a refresh of this row. A tap reads the enabled state
 * from UserAuthMethodManager, not from the switch. It then either asks the user to confirm
 * disabling or opens the enable flow through a deep link. init keeps the activity so that loading
 * can be shown and hidden later.
 */
package my.com.dorrevia.user.model.secauth

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.multilang.DeviceBioMultiLangProvider
import my.com.dorrevia.user.view.UserSecurityAuthenticationActivity

class AppLaunchSecAuthManager(notifyLiveData: MutableLiveData<Int>) : AbsSecAuthItemManager(notifyLiveData) {

    private var view: UserSecurityAuthenticationActivity? = null

    private val deviceBioMultiLangProvider by lazy {
        DeviceBioMultiLangProvider()
    }

    public override fun initItem(): SecAuthItem {
        return SecAuthSwitchItem(SecAuthItem.Key.APP_LAUNCH, I18n("sec_auth.scene_group.app_launch", my.com.dorrevia.user.R.string.user_secauth_applaunch_title), I18n("sec_auth.auth_method.device_biometric.title", my.com.dorrevia.user.R.string.user_secauth_method_devicebio), visible = false, isLoading = false, isChecked = false)
    }

    public override fun init(activity: BaseActivity) {
        // This cast throws if the manager is initialised from any other activity; before init,
        // view is null and the loading calls do nothing.
        view = activity as UserSecurityAuthenticationActivity
    }

    public override fun onClick(activity: BaseActivity) {
        activity as UserSecurityAuthenticationActivity
        // Without auth method info the tap is ignored and nothing is tracked.
        val userAuthMethodInfo = UserAuthMethodManager.getUserAuthMethodInfo() ?: return
        val deviceBioStatus = userAuthMethodInfo.isAuthMethodEnabled("APP_LAUNCH", "deviceBio")
        if (deviceBioStatus) {
            // The tracker gets the state as it was before the tap.
            tracker.trackAppLaunchToggleClick(true)
            showConfirmDisableAppLaunchDeviceBioDialog(activity)
        } else {
            tracker.trackAppLaunchToggleClick(false)
            DeepLinkHelper.navigateToEnableDeviceBiometricForSettingEntry("APP_LAUNCH")
        }
    }

    private fun showConfirmDisableAppLaunchDeviceBioDialog(activity: UserSecurityAuthenticationActivity) {
        // Biometrics for app launch are disabled only through the positive button callback, which
        // calls the activity.
        CommonHorizontalDialog.show(activity,
                R.layout.common_dialog_btn_vertical,
                CommonHorizontalDialog.DialogProperties(
                        title = deviceBioMultiLangProvider.getDisableDeviceBioTitleForAppLaunch(),
                        message = deviceBioMultiLangProvider.getDisableDeviceBioDescForAppLaunch(),
                        positiveBtn = deviceBioMultiLangProvider.getDisableDeviceBioPrimaryBtnForAppLaunch(),
                        negativeBtn = deviceBioMultiLangProvider.getDisableDeviceBioSecondaryBtnForAppLaunch()
                ),
                positiveBtnCallback = {
                    activity.disableDeviceBioForAppLaunch()
                }
        )
    }

    /**
     * The hard cast throws if initItem ever returns something other than a SecAuthSwitchItem.
     */
    fun setItemVisible(isVisible: Boolean) {
        (item as SecAuthSwitchItem).visible = isVisible
        requestItemRefresh()
    }

    fun setCheckStatus(isAppLaunchDeviceBioEnable: Boolean) {
        (item as SecAuthSwitchItem).isChecked = isAppLaunchDeviceBioEnable
        requestItemRefresh()
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }
}
