/*
 * Stateless pair of click reporters for the share poster dialog's download and share buttons, each
 * sending an EventTrack click for the caller's page and then the matching CleverTap event.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object MmpDetailShareDialogTracker {

  fun trackDownloadButton(page: Any) {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.shareMmp.downloadBtn"
      )
    )
    MmpDetailClevertapTracker.shareDialogDownloadButton()
  }

  fun trackShareButton(page: Any) {
    EventTrack.spmClick(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.shareMmp.shareBtn"
      )
    )
    MmpDetailClevertapTracker.shareDialogShareButton()
  }
}
