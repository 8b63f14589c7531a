/*
 * Reports success and failure of static C-scan-B payments as RMS events under one module and the
 * PAYMENT function. It builds no map of its own: the caller's extra map goes straight to
 * RmsTrackerUploadHelper.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms


class CscanBStaticRmsTracker : BaseRmsTracker {
    override fun shouldLog(msg: String?): Boolean = super.shouldLog(msg)

    private val MODULE_C_SCAN_B_STATIC = "C_SCAN_B_STATIC"

    private val FUNCTION_PAYMENT = "PAYMENT"

    /**
     * The pending constant's name has an extra CUSTOM_, but its value is the same
     * CUSTOM_PAYMENT_PENDING string that the other trackers use.
     */
    companion object {

        // 常量命名为 ERROR_CODE_CUSTOM_xxxx

        const val ERROR_CODE_CUSTOM_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING"
        const val ERROR_CODE_CUSTOM_NO_MATCHED_STATE_EVENT = "CUSTOM_NO_MATCHED_STATE_EVENT"
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT"
        const val ERROR_CODE_CUSTOM_RESULT_STATE_NOT_MATCH = "CUSTOM_RESULT_STATE_NOT_MATCH"
        const val ERROR_CODE_CUSTOM_SCAN_INIT_EXTRA_ERROR = "CUSTOM_SCAN_INIT_EXTRA_ERROR"
    }

    /**
     * othersData defaults to null and is forwarded unchanged, so the event's extra fields are
     * exactly what the caller supplies. traceId falls back to "-" only when it is omitted.
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = "-",
        othersData: Map<String, String>? = null
    ) {
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_C_SCAN_B_STATIC,
            function = FUNCTION_PAYMENT,
            failedEndpoint = failedEndpoint,
            errorCode = errorCode,
            reason = reason,
            traceId = traceId,
            extraParams = othersData
        )
    }

    fun uploadSuccessRmsTrackerForPayment(
        othersData: Map<String, String>? = null
    ) {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_C_SCAN_B_STATIC,
            function = FUNCTION_PAYMENT,
            extraParams = othersData
        )
    }
}
