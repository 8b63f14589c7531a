/*
 * Builds the terms row, whose title and destination both depend on the GENERAL_TNC_SWITCH
 * grey-scale flag. When the flag is open, the row reads as policy and disclosures and opens a
 * common web page under the build config's webBaseUrl. Otherwise it shows terms and conditions and
 * routes through UserRouter.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.router.UserRouter

/**
 * Terms and conditions
 */
internal class TermsManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {

    /**
     * Evaluated once when this manager is constructed; both onClick and initItem read this field
     * rather than the flag.
     */
    private val isSwitchToPolicyAndDisclosures = "GENERAL_TNC_SWITCH".isGrayScaleOpen()

    /**
     * Clears the CDP mark without syncing the click to home, unlike TNT and Transaction Limit.
     */
    override fun onClick(activity: BaseActivity) {
        tracker.onTncClick()
        updateCdpClick(false)
        if (isSwitchToPolicyAndDisclosures) {
            // The path is appended directly to webBaseUrl with no separator added, so webBaseUrl
            // has to end with a slash for the URL to form correctly.
            WebViewMicroApp.start(
                activity,
                ClientHelper.tngBuildConfig.webBaseUrl + "s/common-pages/index.html#/polices-disclosures"
            )
        } else {
            UserRouter.navigateToTcTerms(activity)
        }
    }

    /**
     * The same CDP tag is used in both variants of the row.
     */
    override val cdpTag: String
        get() = "Terms Conditions"

    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.TERMS,
            iconRes = R.drawable.ic_profile_terms,
            titleI18n = if (isSwitchToPolicyAndDisclosures) {
                I18n(
                    "profile.item.policy_disclosure",
                    R.string.user_profile_item_policy_disclosure,
                )
            } else {
                I18n("profile.item.term.conditions", R.string.user_profile_info_tc)
            },
        )
    }

}
