/*
 * Reports the cancel-confirmation dialog's exposure and its yes and no clicks twice: first through
 * EventTrack with a fixed identifier on the given page, then through MmpDetailClevertapTracker.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * page is passed unchanged into every report item.
 */
class MmpDetailCancelDialogTracker(
  val page: Any,
  private val merchantType: String,
  private val userType: String,
) {

  /**
   * Only the exposure carries the merchant and user types; the button clicks send no extra data.
   */
  fun onPageExpose() {
    EventTrack.spmExpose(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.cancelMmp",
        appData = mapOf(
          MERCHANT_TYPE to merchantType,
          USER_TYPE to userType
        )
      )
    )
    MmpDetailClevertapTracker.trackCancelDialogExpose(
      merchantType = merchantType,
      userType = userType
    )
  }

  fun trackCancelDialogNoButton() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.cancelMmp.noBtn"
      )
    )
    MmpDetailClevertapTracker.trackCancelDialogNo()
  }

  fun trackCancelDialogYesButton() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.cancelMmp.yesBtn"
      )
    )
    MmpDetailClevertapTracker.trackCancelDialogYes()
  }
}
