/*
 * Reports the payment approval screen to both SPM and CleverTap. On page creation it sends an
 * exposure and a view event, and proceed or reject each send a click pair. Every report builds a
 * fresh EventReportItem for the current page, with ids and names taken from the parent tracker.
 */
package my.com.dorrevia.user.config

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class TotpPaymentApprovalTracker @Inject constructor() : AbsTotpApprovalTracker(PAGE_TOTP_PAYMENT) {

    private fun createItem(key: String): EventReportItem = EventReportItem(page, key)

    /**
     * The SPM click goes first, then a CleverTap click with the easy-pay module, view and the
     * given click name.
     */
    private fun onClick(key: String, clickName: String) {
        EventTrack.spmClick(createItem(key))
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to CT_MODEUL_EASY_PAY, "pageView" to CT_VIEW_EASY_PAY,
                "clickType" to "button", "clickName" to clickName
            )
        )
    }

    override fun approveRequest() {
        onClick(SPM_ID_EASYPAY_APPROVAL_PROCEED, CT_CLICK_NAME_PROCEED)
    }

    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(createItem(SPM_ID_EASYPAY_APPROVAL_EXPOSURE))
        CleverTapTracker.push(
            CT_EVENT_TOTP_EASYPAY,
            mapOf("appModule" to CT_MODEUL_EASY_PAY, "pageView" to CT_VIEW_EASY_PAY)
        )
    }

    override fun rejectRequest() {
        onClick(SPM_ID_EASYPAY_APPROVAL_REJECT, CT_CLICK_NAME_REJECT)
    }
}
