/*
 * Supplies the payment-failure page's values to TierUpgradeViewTracker: the SPM id and event name
 * for the upgrade button and a CleverTap item for the monthly-limit banner.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTrackerItem

class PaymentTierUpgradeTracker(page: Any) : TierUpgradeViewTracker(page) {

    override val spmId: String = "TNGAPP.PAY_FAIL_PAGE.TIER_BANNER.Upgradebtn"

    override val spmEventName: String = "payment_Fail"

    /**
     * This is a getter, so a new item is built on each read.
     */
    override val cleverTapTrackerItem: CleverTapTrackerItem
        get() = CleverTapTrackerItem(
            appModule = "payment",
            pageView = "paymentMonthlyLimitView",
            contentBlock = "banner",
        )

    /**
     * Does not call super.onPageStart, so only this CleverTap event is sent at page start.
     */
    override fun onPageStart() {
        CleverTapTracker.paymentMonthlyLimitView()
    }
}
