/*
 * Reports the recommendation redemption error page on both channels. Each public function sends an
 * SPM event carrying the message under errorMsg, then a CleverTap event. These CleverTap events
 * use the generic names click and exposure and always include the error, even when it is empty,
 * unlike the MyRewards helpers.
 */
package my.com.dorrevia.promo.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

fun ctTrackPromoErrorPageClick(error: String) {
  CleverTapTracker.push(
    "click",
    mapOf(
      "appModule" to "MyRewards",
      "pageView" to "recommendationRedemptionError",
      "clickName" to "exploreGOrewards",
      "error" to error,
    ))
}

private fun ctTrackPromoErrorPageView(errorMessage: String) {
  CleverTapTracker.push(
    "exposure",
    mapOf(
      "appModule" to "MyRewards",
      "pageView" to "recommendationRedemptionError",
      "error" to errorMessage,
    ))
}

/**
 * The SPM item here carries no page object, unlike the payment success tracker.
 */
fun trackPromoErrorPageClick(errorMessage: String) {
  EventTrack.spmClick(
    EventReportItem(
      spmId = "TNGD.PAYMENTSUCCESS.RECOMMENDATIONERROR.CLICK",
      appData = mapOf("errorMsg" to errorMessage)
    )
  )
  ctTrackPromoErrorPageClick(errorMessage)
}

fun trackPromoErrorPageView(errorMessage: String) {
  EventTrack.spmExpose(
    EventReportItem(
      spmId = "TNGD.PAYMENTSUCCESS.RECOMMENDATIONERROR.VIEW",
      appData = mapOf("errorMsg" to errorMessage)
    )
  )
  ctTrackPromoErrorPageView(errorMessage)
}
