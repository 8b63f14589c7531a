/*
 * Builds the TNT row, whose visibility follows profileTntEntrySwitch. On a tap it clears the row's
 * CDP mark, tracks the click and opens tntDetailsUrl in a web container with title-colour
 * parameters. cdpTag supplies "TNT" as the row's key to the base class's CDP handling.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.profileTntEntrySwitch
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.tntDetailsUrl
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

internal class TNTManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData) {

    /**
     * Clears the CDP mark for this tag, syncing the click to home, before the event is tracked and
     * the TNT page opens.
     */
    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onTNTClick()
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, tntDetailsUrl)
    }

    override val cdpTag: String
        get() = "TNT"

    /**
     * Visibility is read from the switch at the moment initItem runs.
     */
    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.TNT,
            iconRes = R.drawable.user_profile_tnt,
            titleI18n = I18n("profile.item.tnt", R.string.profile_tnt),
            visible = profileTntEntrySwitch
        )
    }
}
