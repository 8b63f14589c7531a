/*
 * Pushes CleverTap events for the address step: a P2PSeller event on page start and a lowercase
 * click event for each button. All four maps repeat the same appModule and pageView pair, so a
 * pageView change must touch each one.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderOptInAddressCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerAddress"
        )
        tracker.push("P2PSeller", parameters)
    }

    fun onNotInterestedClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerAddress",
                "clickType" to "button",
                "clickName" to "NotInterested"
        )
        // Uses lowercase click, unlike the Click sent by the error-page trackers.
        tracker.push("click", parameters)
    }

    fun onSubmitClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerAddress",
                "clickType" to "button",
                "clickName" to "Continue"
        )
        tracker.push("click", parameters)
    }

    fun onBackClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerAddress",
                "clickType" to "button",
                "clickName" to "back"
        )
        tracker.push("click", parameters)
    }
}
