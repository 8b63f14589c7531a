/*
 * Pushes CleverTap events for the P2PSellerPayment page: a P2PSeller event on page start, plus
 * lowercase click events for the back and pay-now buttons.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderPaymentCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerPayment"
        )
        tracker.push("P2PSeller", parameters)
    }

    fun onSubmitClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerPayment",
                "clickType" to "button",
                "clickName" to "payNow"
        )
        tracker.push("click", parameters)
    }

    fun onBackClick() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerPayment",
                "clickType" to "button",
                "clickName" to "back"
        )
        tracker.push("click", parameters)
    }
}
