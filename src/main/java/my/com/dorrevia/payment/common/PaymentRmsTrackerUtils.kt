/*
 * Routes payment failure reports to RMS trackers: each function compares a payment type against a
 * few known values, fetches the matching tracker from BaseRmsTrackerManager by TrackerType, casts
 * it to its concrete class and forwards the failed endpoint, error code, reason and trace id. A
 * type that matches no branch reports nothing. A null tracker from the manager is skipped by the
 * safe call, so no upload happens. The functions share no state and need no call order.
 */
package my.com.dorrevia.payment.common

import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.CscanBStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrCrossborderDynamicRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrCrossborderStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrDynamicRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.tpa.state.PaymentType

/**
 * Chooses the local B-scan-C tracker for TPA and the cross-border one for GN_TPA.
 * isFromLocalBscanCpage reaches only the cross-border tracker, which takes it between the
 * manual-cashier flag and the trace id. When callers omit traceId, "-" is sent, but an explicit
 * null is passed through as null.
 */
internal fun trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(
    cashierPaymentType: CashierPaymentType,
    failedEndpoint: String?,
    errorCode: String?,
    reason: String?,
    isFromLocalBscanCpage: Boolean? = null,
    isGoThroughManualCashierFlow: Boolean? = null,
    traceId: String? = "-"
) {
    if (cashierPaymentType == CashierPaymentType.TPA) {
        (BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_LOCAL) as BscanCLocalRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                isGoThroughManualCashierFlow,
                traceId
            )
    } else if (cashierPaymentType == CashierPaymentType.GN_TPA) {
        (BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_CROSS_BORDER) as BscanCCrossBorderRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                isGoThroughManualCashierFlow,
                isFromLocalBscanCpage,
                traceId
            )
    }
}

/**
 * Takes a PaymentType, not a CashierPaymentType. DUITNOW_QR goes to the dynamic DuitNow tracker
 * and DUITNOW_CB_DYNAMIC to the cross-border dynamic one. Every other value is ignored.
 */
internal fun trackCscanBDynamicRmsErrorBasedOnCashierPaymentTypeForPayment(
    cashierPaymentType: PaymentType,
    failedEndpoint: String?,
    errorCode: String?,
    reason: String?,
    traceId: String? = "-"
) {
    if (cashierPaymentType == PaymentType.DUITNOW_QR) {
        (BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_DYNAMIC) as DuitnowQrDynamicRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                traceId
            )
    } else if (cashierPaymentType == PaymentType.DUITNOW_CB_DYNAMIC) {
        (BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_CROSSBORDER_DYNAMIC) as DuitnowQrCrossborderDynamicRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                traceId
            )
    }
}

/**
 * Handles three static cases: SME, DUITNOW_QR and DUITNOW_QR_CROSSBORDER_STATIC. Only the SME
 * tracker receives othersData. The two DuitNow trackers get just the endpoint, error code, reason
 * and trace id, so othersData passed for them is dropped.
 */
internal fun trackCscanBstaticRmsErrorBasedOnCashierPaymentTypeForPayment(
    cashierPaymentType: CashierPaymentType,
    failedEndpoint: String?,
    errorCode: String?,
    reason: String?,
    traceId: String? = "-",
    othersData: Map<String, String>? = null
) {
    if (cashierPaymentType == CashierPaymentType.SME) {
        (BaseRmsTrackerManager.provide(TrackerType.C_SCAN_B_STATIC) as CscanBStaticRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                traceId,
                othersData
            )
    } else if (cashierPaymentType == CashierPaymentType.DUITNOW_QR) {
        (BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_STATIC) as DuitnowQrStaticRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                traceId
            )
    } else if (cashierPaymentType == CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC) {
        (BaseRmsTrackerManager.provide(TrackerType.DUITNOW_QR_CROSSBORDER_STATIC) as DuitnowQrCrossborderStaticRmsTracker?)
            ?.uploadFailedRmsTrackerForPayment(
                failedEndpoint,
                errorCode,
                reason,
                traceId
            )
    }
}
