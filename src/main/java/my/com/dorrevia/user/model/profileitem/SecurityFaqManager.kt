/*
 * Supplies the security FAQ banner row with a title and a call-to-action text. Only the right-text
 * action does anything: it tracks the learn-more click and opens the FAQ URL in a web container
 * with title-colour parameters.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import app.urls.CdpActionType
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.SimpleItem

/**
 * Find out FAQ
 */
internal class SecurityFaqManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileRightTextItemManager(notifyLiveData) {

    /**
     * Clicks routed here do nothing; the FAQ opens only through onRightTextClick.
     */
    override fun onClick(activity: BaseActivity) {
    }

    override fun onRightTextClick(activity: BaseActivity): Boolean {
        tracker.securityLearnMoreClick()

        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            CdpActionType.faqUrl
        )

        return true
    }

    /**
     * Uses the TYPE_BANNER_SIMPLE key, a title and a CTA string instead of the icon rows the other
     * managers build.
     */
    override fun initItem(): SimpleItem {
        return SimpleItem(
            ProfileItem.Key.TYPE_BANNER_SIMPLE,
            I18n(
                "profile.item.security.title.faq",
                R.string.user_profile_item_title_faq,
            ),
            I18n("profile.item.security.faq.cta", R.string.user_profile_item_faq_cta)
        )
    }
}
