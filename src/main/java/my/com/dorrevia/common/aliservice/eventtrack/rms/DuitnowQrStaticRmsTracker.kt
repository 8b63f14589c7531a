/*
 * Tracks payment results for the static DuitNow QR flow in the same way as the dynamic tracker;
 * only the DUITNOW_QR_STATIC module tag differs. It defines no error-code constants of its own, so
 * callers supply errorCode strings directly.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms


/**
 * duitnow qr static tracker
 */
class DuitnowQrStaticRmsTracker : BaseRmsTracker {
    override fun shouldLog(tag: String?) = super.shouldLog(tag)


    private val MODULE_DUITNOW_QR_STATIC = "DUITNOW_QR_STATIC"
    private val FUNCTION_PAYMENT = "PAYMENT"//付款动作


    /**
     * 付款失败
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = RmsTrackerUploadHelper.TRACEID_NONE
    ) {
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_DUITNOW_QR_STATIC, FUNCTION_PAYMENT, failedEndpoint, errorCode, reason,traceId
        )
    }

    /**
     * 付款成功
     */
    fun uploadSuccessRmsTrackerForPayment() {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            MODULE_DUITNOW_QR_STATIC, FUNCTION_PAYMENT
        )
    }
}
