/*
 * Builds the Help Center profile row. On tap it records a CDP click and opens the FAQ page from
 * CdpActionType in a web container.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import app.urls.CdpActionType

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

/**
 * help center Item Model.
 */
class HelpCenterManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {
    override fun initItem() =
        ProfileItem(
            ProfileItem.Key.HELP,
            R.drawable.ic_profile_helpcentre,
            I18n("profile.item.helpcenter", my.com.dorrevia.common.R.string.user_profile_helpcenter)
        )

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, CdpActionType.faqIndexUrl)
    }

    /**
     * Name this row reports as its CDP tag, returned by a getter on each access.
     */
    override val cdpTag: String get() = "Help Center"
}
