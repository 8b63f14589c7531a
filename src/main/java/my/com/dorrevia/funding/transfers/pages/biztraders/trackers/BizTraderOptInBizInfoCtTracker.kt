/*
 * Pushes CleverTap events for the page whose pageView is P2PSellerOptIn. The page view uses the
 * P2PSeller event, which the address, payment and result trackers also use and which they tell
 * apart only by pageView. Each button gets a lowercase click event.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderOptInBizInfoCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerOptIn"
        )
        tracker.push("P2PSeller", parameters)
    }

    fun onSkipClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerOptIn",
                "clickType" to "button",
                "clickName" to "Skip"
        )
        tracker.push("click", parameters)
    }

    fun onSubmitClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerOptIn",
                "clickType" to "button",
                "clickName" to "Submit"
        )
        tracker.push("click", parameters)
    }

    fun onBackClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerOptIn",
                "clickType" to "button",
                "clickName" to "back"
        )
        tracker.push("click", parameters)
    }
}
