/*
 * Same shape as the not-eligible CleverTap tracker but with its own pageView value: it pushes a
 * view event on page start and a Click event with clickName Close for the close button.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

internal class BizTraderErrorSuccessCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        val parameters = mapOf(
            "appModule" to "Merchant",
            "pageView" to "BizTraderSuccessError"
        )
        tracker.push("BizTraderSuccessErrorView", parameters)
    }

    fun onCloseClick() {
        val parameters = mapOf(
            "appModule" to "Merchant",
            "pageView" to "BizTraderSuccessError",
            "clickType" to "button",
            "clickName" to "Close"
        )
        tracker.push("Click", parameters)
    }
}
