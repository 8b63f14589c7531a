/*
 * Reports exposures and button clicks for the money-packet detail screen, the poster creation step
 * and the share poster dialog. Each report goes to EventTrack, tied to the page given at
 * construction, and is followed by the matching MmpDetailClevertapTracker call. Exposure methods
 * pass merchant and user types as appData to both sinks, while click methods send none. The
 * instance keeps only the page, so calls can be made in any order.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class MmpDetailSpmTracker(
  val page: Any,
) {

  fun trackMmpDetailExpose(
    merchantType: String,
    userType: String
  ) {
    EventTrack.spmExpose(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpDetails",
        appData = mapOf(
          MERCHANT_TYPE to merchantType,
          USER_TYPE to userType,
        )
      )
    )
    MmpDetailClevertapTracker.trackDetailExpose(
      merchantType = merchantType,
      userType = userType
    )
  }

  fun trackSharePoster() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpDetails.sharePosterBtn"
      )
    )
    MmpDetailClevertapTracker.trackDetailShare()
  }

  fun trackReceipt() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpDetails.getReceiptBtn"
      )
    )
    MmpDetailClevertapTracker.trackGetReceiptButton()
  }

  fun trackCancel() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpDetails.cancelMmpBtn"
      )
    )
    MmpDetailClevertapTracker.trackCancelButton()
  }

  fun trackSeeAll() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpDetails.seeAllBtn"
      )
    )
    MmpDetailClevertapTracker.trackSeeAllButton()
  }

  /**
   * Uses the createMmp5 identifier rather than mmpDetails, matching the createMMP5 pageView used
   * by previewMmpDialog.
   */
  fun trackPreviewPoster() {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.createMmp5.previewPosterBtn"
      )
    )
    MmpDetailClevertapTracker.previewMmpDialog()
  }

  /**
   * Reports the createMmp5 exposure and forwards to createMmpDialogExpose, so it pairs with
   * trackPreviewPoster.
   */
  fun trackWelcomePacketExpose(
    merchantType: String,
    userType: String
  ) {
    EventTrack.spmExpose(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.createMmp5",
        appData = mapOf(
          MERCHANT_TYPE to merchantType,
          USER_TYPE to userType,
        )
      )
    )
    MmpDetailClevertapTracker.createMmpDialogExpose(
      merchantType = merchantType,
      userType = userType
    )
  }

  /**
   * Sends the shareMmp exposure; the share dialog's own button clicks go through
   * MmpDetailShareDialogTracker instead.
   */
  fun trackSharePosterExpose(
    merchantType: String,
    userType: String
  ) {
    EventTrack.spmExpose(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.shareMmp",
        appData = mapOf(
          MERCHANT_TYPE to merchantType,
          USER_TYPE to userType,
        )
      )
    )
    MmpDetailClevertapTracker.shareDialogExpose(
      merchantType = merchantType,
      userType = userType
    )
  }
}
