/*
 * Base tracker for wear error pages, fixed to the page name PaymentWearErrorFragment. Its two
 * button handlers read their click ids and names from the map that createWearErrorTrackParams
 * builds.
 */
package my.com.dorrevia.payment.wear.tracker

open class AbsPaymentWearErrorTracker(map: Map<String, String>) :
    AbsPaymentWearTracker(map, "PaymentWearErrorFragment") {

    fun onPrimaryBtnClick() {
        trackClick(getValue("primaryClickId"), getValue("primaryClickCTId"))
    }

    fun onSecondaryBtnClick() {
        trackClick(getValue("secondClickId"), getValue("secondClickCTId"))
    }
}

/**
 * Builds the key map that AbsPaymentWearTracker.getValue reads. The click type is always button.
 * The secondary click id and name default to empty strings, and onSecondaryBtnClick reads those
 * values for trackers that pass none.
 */
fun createWearErrorTrackParams(
    exposureId: String,
    pageView: String, primaryClickId: String,
    primaryClickName: String, appModule: String = "errorPage", eventName: String = "smartWatchSettings", secondClickId: String = "",
    secondClickName: String = ""
): Map<String, String> {
    return mapOf(
        "exposure" to exposureId, "ctEventName" to eventName,
        "appModule" to appModule, "pageView" to pageView,
        "clickType" to "button", "primaryClickId" to primaryClickId,
        "primaryClickCTId" to primaryClickName, "secondClickId" to secondClickId,
        "secondClickCTId" to secondClickName
        )
}
