package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * SPM tracker for MMP receipt dialog.
 */
class MmpReceiptSpmTracker(val page: Any) {
    /**
     * send email button click
     */
    fun trackReceiptSendEmail() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.MERCHANTDASHBOARD.mmpReceipt.sendMyEmail"
            )
        )

        // Each click goes to both SPM and CleverTap, so a change to one event should be made in
        // the other as well.
        MmpDetailClevertapTracker.trackReceiptSendToEmail()
    }

    /**
     * receipt dialog spm impression
     */
    fun trackReceiptExpose(merchantType: String, userType: String) {
        // The same merchant and user type values go to SPM appData and to CleverTap, so the two
        // reports stay comparable.
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.MERCHANTDASHBOARD.mmpReceipt",
                appData = mapOf(
                    "merchantType" to merchantType,
                    "userType" to userType
                )
            )
        )

        MmpDetailClevertapTracker.trackReceiptExpose(merchantType, userType)
    }

    /**
     * After email dialog get shown, confirm button click
     */
    fun trackReceiptEmailConfirm() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.MERCHANTDASHBOARD.mmpReceiptEmail.confirmBtn"
            )
        )
        // SPM names this the email dialog confirm button, while the CleverTap call names it the
        // dialog confirm.
        MmpDetailClevertapTracker.trackReceiptDialogConfirm()
    }

    /**
     * receipt email dialog for spm impression
     */
    fun trackReceiptEmailExpose(merchantType: String, userType: String) {
        // The mmpReceiptEmail page id keeps this exposure apart from the receipt dialog's own
        // exposure.
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.MERCHANTDASHBOARD.mmpReceiptEmail",
                appData = mapOf(
                    "merchantType" to merchantType,
                    "userType" to userType
                )
            )
        )

        MmpDetailClevertapTracker.trackReceiptDialogExpose(merchantType, userType)
    }
}
