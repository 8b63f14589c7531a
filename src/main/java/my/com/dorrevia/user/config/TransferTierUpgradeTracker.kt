/*
 * Binds the tier-upgrade banner on the transfer failure page to its SPM id and event name. It also
 * supplies a CleverTap item that is created anew on each read.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTrackerItem

class TransferTierUpgradeTracker(page: Any) : TierUpgradeViewTracker(page) {

    override val spmId: String = "TNGAPP.TRANSFER_FAIL_PAGE.TIER_BANNER.Upgradebtn"

    override val spmEventName: String = "transfer_Fail"

    override val cleverTapTrackerItem: CleverTapTrackerItem
        get() = CleverTapTrackerItem("transfer", "transferMonthlyLimitView", "banner")


    /**
     * Replaces inherited page-start handling without calling super.
     */
    override fun onPageStart() {
        CleverTapTracker.TransferPage.transferMonthlyLimitView()
    }
}
