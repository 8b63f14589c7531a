/*
 * Pushes a single P2PSeller view event for the payment-success page; it has no click methods, so
 * the result page sends no CleverTap click events.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderResultCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
                "appModule" to "Merchant",
                "pageView" to "P2PSellerPaymentSuccess"
        )
        tracker.push("P2PSeller", parameters)
    }
}
