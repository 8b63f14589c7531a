/*
 * Reports cross-border dynamic QR payments as RMS events under one module and the PAYMENT
 * function. Neither method passes extra parameters to RmsTrackerUploadHelper, so events carry only
 * the module and function, plus the endpoint, code, reason and trace id on failure.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms


/**
 *  在这里做 DuitnowQr 跨境 动态码支付的 RMS 日志打点
 */
class DuitnowQrCrossborderDynamicRmsTracker : BaseRmsTracker {

    override fun shouldLog(msg: String?): Boolean = super.shouldLog(msg)

    private val MODULE_DUITNOW_QR_CROSSBORDER_DYNAMIC = "DUITNOW_QR_CROSSBORDER_DYNAMIC"

    private val FUNCTION_PAYMENT = "PAYMENT"

    companion object {

        // 常量命名为 ERROR_CODE_CUSTOM_xxxx
        const val ERROR_CODE_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING"
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT"
    }


    /**
     * traceId becomes "-" only when the argument is omitted; an explicit null is forwarded as
     * null.
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = "-"
    ) {
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_DUITNOW_QR_CROSSBORDER_DYNAMIC,
            function = FUNCTION_PAYMENT,
            failedEndpoint = failedEndpoint,
            errorCode = errorCode,
            reason = reason,
            traceId = traceId
        )
    }

    fun uploadSuccessRmsTrackerForPayment() {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_DUITNOW_QR_CROSSBORDER_DYNAMIC,
            function = FUNCTION_PAYMENT
        )
    }
}
