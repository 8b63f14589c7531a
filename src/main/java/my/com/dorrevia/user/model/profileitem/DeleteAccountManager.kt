/*
 * Builds the delete-account profile row and handles a tap on it.
 * SettingAmcsCenter.isDeleteAccountEnabled() is read when initItem runs and passed in the item's
 * fourth slot, the slot DuitNowManager fills with canVisible(). A tap opens the
 * account-termination URL in WebViewMicroApp.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.SettingAmcsCenter
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

class DeleteAccountManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {

    override fun initItem(): ProfileItem {
        return ProfileItem(
            ProfileItem.Key.DELETE_ACCOUNT,
            R.drawable.ic_delete_account,
            I18n("at_account_delete_account_button", R.string.user_profile_delete_account),
            SettingAmcsCenter.isDeleteAccountEnabled()
        )
    }

    /**
     * Unlike the other rows, this one makes no updateCdpClick call and overrides no cdpTag; it
     * only fires the tracker event.
     */
    override fun onClick(activity: BaseActivity) {
        tracker.deleteAccountClick()
        WebViewMicroApp.start(activity, AppUrls.ACCOUNT_TERMINATION_URL)
    }
}
