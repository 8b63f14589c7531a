/*
 * Reports click analytics for the expired dynamic QR dialog's buttons, tagging each
 * EventReportItem with the page object the tracker was built with.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class DuitNowGenerateQRExpiredDialogTracker(page: Any) : AbsImageTipsDialogTracker(page) {

    override fun onPrimaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.TRANSFER.QrExpired.RefreshQR"))
        // Only the refresh click is also sent to CleverTap; the secondary button reports just the
        // SPM click.
        CleverTapTracker.TransferPage.duitnowDynamicQrPageRefreshClickEvent()
    }

    override fun onSecondaryBtnClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.TRANSFER.QrExpired.MaybeLater"))
    }
}
