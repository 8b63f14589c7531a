/*
 * Holds the SPM and CleverTap constants for EasyPay TOTP payment approval, plus a tracker for the
 * SecureTap challenge page built on AbsTotpApprovalTracker. The tracker overrides the page-create,
 * approve and reject hooks. Each of these sends one SPM event with a fixed id under
 * TNGAPP.SECURETAP.CHALLENGE and one CleverTapTracker.SecureTap event.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

internal const val PAGE_TOTP_PAYMENT = "UserTotpPaymentApprovalActivity"
internal const val SPM_ID_EASYPAY_APPROVAL_EXPOSURE = "TNGAPP.EASYPAY.APPROVEPAYMENT"
/**
 * The proceed and reject ids are the exposure id plus a button suffix, so renaming the exposure id
 * moves both.
 */
internal const val SPM_ID_EASYPAY_APPROVAL_PROCEED = "$SPM_ID_EASYPAY_APPROVAL_EXPOSURE.ProceedBtn"
internal const val SPM_ID_EASYPAY_APPROVAL_REJECT = "$SPM_ID_EASYPAY_APPROVAL_EXPOSURE.RejectBtn"
internal const val CT_EVENT_TOTP_EASYPAY = "easyPayPaymentAuthorisationMainView"
internal const val CT_VIEW_EASY_PAY = "EasyPayPaymentAuthorisation"
internal const val CT_CLICK_NAME_PROCEED = "Proceed"
internal const val CT_CLICK_NAME_REJECT = "Reject"
internal const val CT_MODEUL_EASY_PAY = "EasyPay"


/**
 * SecureTap 授权确认页面埋点
 */
@StabilityInferred(parameters = 0)
class SecureTapApprovalTracker(page: Any) : AbsTotpApprovalTracker(page) {

    override fun onPageCreate() {
        // Calling super first keeps the parent's create handling; this page's exposure and view
        // events are sent after it.
        super.onPageCreate()
        EventTrack.spmExpose(
            EventReportItem(
                page = page, spmId = "TNGAPP.SECURETAP.CHALLENGE.Exposure"
            )
        )
        CleverTapTracker.SecureTap.secureTapView()
    }

    override fun approveRequest() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.SECURETAP.CHALLENGE.yesBtn"
            )
        )
        CleverTapTracker.SecureTap.secureTapYesClick()
    }

    override fun rejectRequest() {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.SECURETAP.CHALLENGE.noBtn"
            )
        )
        CleverTapTracker.SecureTap.secureTapNoClick()
    }

}
