/*
 * Reports the outcome of two steps of the cross-border static DuitNow QR flow as tracking events:
 * payment and currency conversion. Each public method forwards to RmsTrackerUploadHelper with this
 * class's fixed module tag and one of two function tags. The module value is therefore the same
 * for all four methods, and only the function tag and success or failure tell them apart. The
 * failure methods add the caller's endpoint, error code, reason and trace id. The companion's
 * error codes are values that callers can pass as errorCode.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import my.com.dorrevia.common.internal.putIfNonNull

/**
 * duitnow qr crossborder static tracker
 */
class DuitnowQrCrossborderStaticRmsTracker : BaseRmsTracker {

    /**
     * Some of these strings are identical to those in DuitnowQrDynamicRmsTracker, for example
     * CUSTOM_PAYMENT_PENDING. An event's module field, not its error code, shows which tracker
     * sent it.
     */
    companion object {
        const val ERROR_CODE_CUSTOM_CDD_NOT_COMPLETED = "CUSTOM_CDD_NOT_COMPLETED" //CDD校验不通过
        const val ERROR_CODE_CUSTOM_EKYC_PENDING_REJECT_OR_NO_CONDITION = "CUSTOM_EKYC_PENDING_REJECT_OR_NO_CONDITION"//EKYC没有进度Tab或者为审批拒绝，且没有跨境付款条件
        const val ERROR_CODE_CUSTOM_EKYC_NOT_COMPLETED = "CUSTOM_EKYC_NOT_COMPLETED" //EKYC渠道非成功,待审批,csdd
        const val ERROR_CODE_CUSTOM_LOCAL_AMOUNT_IS_EMPTY = "CUSTOM_LOCAL_AMOUNT_IS_EMPTY" //本地金额为空
        const val ERROR_CODE_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING" //付款状态中
        const val ERROR_CODE_CUSTOM_NO_MATCHED_STATE_EVENT = "CUSTOM_NO_MATCHED_STATE_EVENT" //无匹配状态事件
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT" //无匹配视图事件
        const val ERROR_CODE_CUSTOM_NOT_MALAYSIAN_OR_MY_COUNTRY_CODE = "CUSTOM_NOT_MALAYSIAN_OR_MY_COUNTRY_CODE" //用户不是马来西亚用户或者扫描二维码不是马来西亚国家码
    }

    /**
     * BaseRmsTracker is implemented without a constructor call, so it is an interface, and this
     * override simply uses its default shouldLog.
     */
    override fun shouldLog(tag: String?) = super.shouldLog(tag)


    private val MODULE_DUITNOW_QR_CROSSBORDER_STATIC = "DUITNOW_QR_CROSSBORDER_STATIC"
    private val FUNCTION_PAYMENT = "PAYMENT"//付款动作
    private val FUNCTION_CURRENCY_CONVERT = "CURRENCY_CONVERT"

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
            MODULE_DUITNOW_QR_CROSSBORDER_STATIC,
            FUNCTION_PAYMENT,
            failedEndpoint,
            errorCode,
            reason,
            traceId
        )
    }

    /**
     * 付款成功
     */
    fun uploadSuccessRmsTrackerForPayment() {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            MODULE_DUITNOW_QR_CROSSBORDER_STATIC, FUNCTION_PAYMENT
        )
    }

    /**
     * currency convert 失败
     */
    fun uploadFailedRmsTrackerForCurrencyConvert(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        cacheKey: String?,
        foreignAmount: String?,
        traceId: String? = RmsTrackerUploadHelper.TRACEID_NONE
    ) {
        // Currency-convert failures also carry an extra map. The map is always created, so the
        // helper receives a non-null map even when cacheKey and foreignAmount are both null; in
        // that case the map may be empty.
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_DUITNOW_QR_CROSSBORDER_STATIC,
            FUNCTION_CURRENCY_CONVERT,
            failedEndpoint,
            errorCode,
            reason,
            traceId,
            hashMapOf<String, String>().apply {
                putIfNonNull("cacheKey", cacheKey)
                putIfNonNull("foreignAmount", foreignAmount)
            }
        )
    }

    /**
     * currency convert 成功
     */
    fun uploadSuccessRmsTrackerForCurrencyConvert() {
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            MODULE_DUITNOW_QR_CROSSBORDER_STATIC,
            FUNCTION_CURRENCY_CONVERT
        )
    }
}
