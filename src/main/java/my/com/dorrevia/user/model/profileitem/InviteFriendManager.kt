/*
 * Builds the invite-friend profile row, which is visible only if the share-link switch reports
 * enabled when the item is built. On tap it logs a tracking event and opens the redirect URL from
 * ShareLinkAmcsCenter in a web container.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.aliservice.amcs.ShareLinkAmcsCenter
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

class InviteFriendManager(notifyLiveData: MutableLiveData<Int>) :
        AbsProfileItemManager(notifyLiveData) {

    override fun initItem() =
            ProfileItem(
                    ProfileItem.Key.INVITE_FRIEND,
                    R.drawable.ic_profile_invite_friend,
                    I18n("profile.item.share_link", R.string.user_profile_invite_friend),
                    visible = ShareLinkAmcsCenter.isShareLinkEnabled()
            )

    override fun onClick(activity: BaseActivity) {
        tracker.onInviteFriendClick()
        // The URL is fetched on each tap, not stored with the item.
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, ShareLinkAmcsCenter.getRedirectUrl())
    }
}
