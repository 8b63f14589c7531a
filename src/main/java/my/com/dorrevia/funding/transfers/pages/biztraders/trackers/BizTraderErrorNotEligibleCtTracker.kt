/*
 * Builds fixed key-value maps and pushes them to the injected ICleverTap tracker: a view event
 * when the not-eligible error page starts, and a generic Click event for its close button.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderErrorNotEligibleCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
            "appModule" to "Merchant",
            "pageView" to "BizTraderNotEligible"
        )
        tracker.push("BizTraderNotEligibleView", parameters)
    }

    fun onCloseClick() {
        val parameters = mapOf(
            "appModule" to "Merchant",
            "pageView" to "BizTraderNotEligible",
            "clickType" to "button",
            "clickName" to "Close"
        )
        tracker.push("Click", parameters)
    }
}
