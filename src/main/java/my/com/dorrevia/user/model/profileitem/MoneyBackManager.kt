package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import app.urls.CdpActionType
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

/**
 * Money back guarantee entry, reported to CDP under the tag "MBG".
 */
class MoneyBackManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override val cdpTag: String get() = "MBG"
    override fun onClick(activity: BaseActivity) {
        // The CDP click is recorded before tracking and opening the page.
        updateCdpClick(true)
        tracker.onZeroLiabilityClick()
        // The money back guarantee page is the e-KYC site's tnguard route; appends "from=profile",
        // so the constant URL must carry no query string of its own.
        var url = CdpActionType.eKycUrl + "?from=profile"
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
    }

    override fun initItem(): ProfileItem {
        return ProfileItem(
            ProfileItem.Key.MONEY_BACK_GUARANTEE, R.drawable.ic_profile_mbg,
            I18n("profile.item.title.moneyback", R.string.user_profile_money_back_title), true
        )
    }
}
