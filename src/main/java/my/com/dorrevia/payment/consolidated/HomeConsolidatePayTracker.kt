/*
 * Routes payment success and failure reports to one of two optional RMS trackers: a cross-border
 * tracker for the Ac-named methods and a local tracker for the rest. The injected constructor gets
 * both trackers from BaseRmsTrackerManager.provide by TrackerType and casts each to its nullable
 * type. A null result makes every call aimed at that tracker do nothing, through the safe calls.
 * All cross-border failure methods funnel into uploadFailForAcPayment. The class holds only the
 * two trackers, and its calls need no particular order.
 */
package my.com.dorrevia.payment.consolidated

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType

class HomeConsolidatePayTracker(
    private val bscanCcrossBorderRmsTracker: BscanCCrossBorderRmsTracker?,
    private val bScanCLocalRmsTracker: BscanCLocalRmsTracker?,
) {

    /**
     * The cast to a nullable type passes null through. A non-null tracker of another class would
     * throw ClassCastException here.
     */
    @Inject
    constructor() : this(
        BaseRmsTrackerManager.provide(
            TrackerType.B_SCAN_C_CROSS_BORDER
        ) as BscanCCrossBorderRmsTracker?,
        BaseRmsTrackerManager.provide(
            TrackerType.B_SCAN_C_LOCAL
        ) as BscanCLocalRmsTracker?
    )

    /**
     * Arguments reach the tracker in a different order from the parameters: endpoint first, then
     * errorCode, reason, the flag, and a constant true. Omitted reason and endpoint are sent as
     * "-".
     */
    fun uploadFailForAcPayment(
        errorCode: String?,
        isGoThroughManualCashierFlow: Boolean = false,
        reason: String? = "-",
        endpoint: String? = "-",
    ) {
        bscanCcrossBorderRmsTracker?.uploadFailedRmsTrackerForPayment(
            endpoint,
            errorCode,
            reason,
            isGoThroughManualCashierFlow,
            true
        )
    }

    /**
     * The concatenated string is sent as the endpoint, and the reason stays "-".
     */
    fun uploadFailForAcPaymentByEkycError(errorCode: String?) {
        // The second argument, true, fills isGoThroughManualCashierFlow by position.
        uploadFailForAcPayment(
            errorCode,
            true,
            endpoint = "ap" +
                ".mobileprod" +
                ".kyc" +
                ".consult.order"
        )
    }

    /**
     * The caller's reason is sent in the errorCode slot, while the reason field keeps its default
     * "-".
     */
    fun uploadFailForAcPending(reason: String?) {
        uploadFailForAcPayment(
            errorCode = reason,
            isGoThroughManualCashierFlow = true
        )
    }

    /**
     * This mirrors uploadFailForAcPayment for the local tracker, but the last argument is traceId,
     * which defaults to "-", instead of the constant true.
     */
    fun uploadFailForPayment(
        errorCode: String?,
        isGoThroughManualCashierFlow: Boolean = false,
        reason: String? = "-",
        endpoint: String? = "-",
        traceId: String? = "-"
    ) {
        bScanCLocalRmsTracker?.uploadFailedRmsTrackerForPayment(
            endpoint,
            errorCode,
            reason,
            isGoThroughManualCashierFlow,
            traceId
        )
    }

    /**
     * The error code and the list of fields are fixed, and endpoint stays "-", so each rate
     * failure is reported the same way.
     */
    fun uploadRateFailForAcPayment() {
        uploadFailForAcPayment(
            errorCode = "CUSTOM_RATE_INFO_FAILED",
            isGoThroughManualCashierFlow = true,
            reason = "tradeNo, " +
                "formattedExchangeRate, " +
                "foreignAmount, " +
                "amount, " +
                "foreignCurrency, " +
                "or " +
                "localCurrencySymbol is empty"
        )
    }

    /**
     * Both flags are set to true by name, even though this reports to the cross-border tracker.
     */
    fun uploadSuccessRmsTrackerForACPayment() {
        bscanCcrossBorderRmsTracker?.uploadSuccessRmsTrackerForPayment(
            isGoThroughManualCashierFlow = true,
            isFromLocalBscanCpage = true
        )
    }

    fun uploadSuccessRmsTrackerForPayment() {
        // Unlike the cross-border success call, this one passes only false and no
        // from-local-page flag.
        bScanCLocalRmsTracker?.uploadSuccessRmsTrackerForPayment(false)
    }
}
