/*
 * Supplies the Family Wallet row, which is visible according to familyWalletDashboardSwitch. A
 * click records a CDP click, opens the Family Wallet web page through PelnevanUtils and then sends
 * a tracking event. The owner calls refreshStatus to set or clear a pending label on the right
 * side of the row.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.familyWalletDashboardSwitch
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

internal class FamilyWalletManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData) {

    /**
     * A fixed tag that overrides the base class value for this row.
     */
    override val cdpTag: String
        get() = "Family Wallet"

    private fun openFamilyWalletH5(act: BaseActivity) {
        // The URL is the AppUrls constant and carries no per-user parameters.
        val s = AppUrls.FAMILY_WALLET_URL
        PelnevanUtils.openUrl(act, s)
    }



    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        openFamilyWalletH5(activity)
        tracker.onFamilyWalletItemClick()
    }

    /**
     * Example: true sets the pending text, shown in the pending colour chosen in initItem, and
     * false sets it to null so no right text appears. In both cases the row is refreshed. The cast
     * needs initItem to have built a ProfileRightTextItem.
     */
    fun refreshStatus(hasPending: Boolean) {
        val item = item as ProfileRightTextItem
        if (hasPending) {
            item.rightTextI18n =
                I18n(
                    "profile.item.family_wallet.status.pending",
                    R.string.user_secure_tap_status_pending
                )
        } else {
            item.rightTextI18n = null
        }
        requestItemRefresh()
    }

    override fun initItem(): ProfileItem =
        ProfileRightTextItem(
            key = ProfileItem.Key.FAMILY_WALLET,
            iconRes = R.drawable.ic_profile_family_wallet,
            titleI18n = I18n(
                "profile.item.family_wallet",
                R.string.user_profile_family_wallet
            ),
            visible = familyWalletDashboardSwitch,
            rightTextColorId = my.com.dorrevia.uikit_v2.R.color.tngd_default_pending_strong,
            isLoading = false
        )

}
