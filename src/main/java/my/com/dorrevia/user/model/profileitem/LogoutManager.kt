/*
 * Builds the logout row, which has a separator and no arrow; tapping it only shows a confirmation
 * dialog. The sign-out itself is in performLogout on the companion, so it runs without a manager
 * instance. It clears the memory cache and sends a logout request, then resets local login state
 * and tracking. Last, it sends the user to the login screen and closes the calling activity.
 */
package my.com.dorrevia.user.model.profileitem

import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.model.LogoutExecutor
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.LogoutRequest
import my.com.dorrevia.user.view.dialog.LogoutDialog

class LogoutManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData) {
    override fun initItem() =
        ProfileItem(
            ProfileItem.Key.LOG_OUT,
            R.drawable.ic_profile_logout,
            I18n(
                "profile.item.logout", R.string.user_profile_Logout
            ),
            separatorVisible = true,
            rightArrowVisible = false
        )

    override fun onClick(activity: BaseActivity) {
        showLogoutDialog(activity)
    }

    companion object {
        fun performLogout(storage: UserInfoStorage, executor: LogoutExecutor, activity: Activity) {
            //clear memory data.
            TngdMemoryCache.clear()

            // The request is filled from storage before storage.logout() runs, so it carries the
            // current mobile number and session id.
            val mobileInfo = storage.mobileInfo

            val request = LogoutRequest().apply {
                mobileCountryCode = mobileInfo.queryCountryCode()
                mobileNumber = mobileInfo.queryMobileNumber()
                sessionId = storage.getSessionId()
            }
            executor.logout(request)

            PasskeyUtils.disableShowHomePagePasskey()

            storage.logout()
            UserCleverTapTracker.userLogout()

            // The on/off state of the avoid_logout_twice_contingency grayscale switch is passed to
            // the login route, and the calling activity is finished right after.
            UserRouter.navigateToLogin(activity, "avoid_logout_twice_contingency".isGrayScaleOpen())
            activity.finish()
        }
    }

    @VisibleForTesting
    fun showLogoutDialog(activity: BaseActivity) {
        val dialog: BaseDialogFragment = LogoutDialog()
        dialog.show(activity.supportFragmentManager, null)
    }
}
