/*
 * Reports success or failure of payment in the dynamic DuitNow QR flow. Each call is forwarded to
 * RmsTrackerUploadHelper under the DUITNOW_QR_DYNAMIC module and PAYMENT function. A failure also
 * carries endpoint, error code, reason and a trace id, which is "-" when the caller leaves it out.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms


/**
 * duitnow qr dynamic tracker
 */
class DuitnowQrDynamicRmsTracker : BaseRmsTracker {

    companion object {
        const val ERROR_CODE_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING" //付款状态中
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT" //无匹配视图事件
    }

    /**
     * Uses the BaseRmsTracker interface default without change.
     */
    override fun shouldLog(tag: String?) = super.shouldLog(tag)

    private val MODULE_DUITNOW_QR_DYNAMIC = "DUITNOW_QR_DYNAMIC"
    private val FUNCTION_PAYMENT = "PAYMENT"//付款动作


    /**
     * 付款失败
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId:String? = RmsTrackerUploadHelper.TRACEID_NONE
    ) {
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
                MODULE_DUITNOW_QR_DYNAMIC, FUNCTION_PAYMENT, failedEndpoint, errorCode, reason,traceId
        )
    }

    /**
     * 付款成功
     */
    fun uploadSuccessRmsTrackerForPayment() {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
                MODULE_DUITNOW_QR_DYNAMIC, FUNCTION_PAYMENT
        )
    }
}
