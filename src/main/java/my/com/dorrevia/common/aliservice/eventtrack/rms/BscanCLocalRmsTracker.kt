/*
 * Records the outcomes of the local B-scan-C flow as RMS events, covering page opening and
 * payment. Each public method builds a string map of one flag and passes it to
 * RmsTrackerUploadHelper with a fixed module name and a function name; the helper does the actual
 * upload. Failure calls also carry an endpoint, an error code, a reason and a trace id, while the
 * success call carries only the map. No state is kept between calls, so the methods can be called
 * in any order.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import my.com.dorrevia.common.internal.putIfNonNull
import my.com.dorrevia.common.util.toValidString

/**
 *  在这里做 B 扫 C 的 基础提供的本地 RMS 日志打点
 */
class BscanCLocalRmsTracker : BaseRmsTracker {

    /**
     * Behaves the same as the BaseRmsTracker default, because it only calls super.
     */
    override fun shouldLog(msg: String?): Boolean = super.shouldLog(msg)

    /**
     * Sent as the module with every event from this class, so page and payment events are grouped
     * under one module.
     */
    private val MODULE_B_SCAN_C_LOCAL = "B_SCAN_C_LOCAL"

    private val FUNCTION_PAYMENT = "PAYMENT"

    private val FUNCTION_OPEN_B_SCAN_C_LOCAL_PAGE = "OPEN_B_SCAN_C_LOCAL_PAGE"

    /**
     * These are plain string codes for callers to pass as errorCode, so matching is by text.
     * Several values, such as CUSTOM_PAYMENT_PENDING, are the same as constants in the other
     * trackers.
     */
    companion object {

        // 常量命名为 ERROR_CODE_CUSTOM_xxxx

        const val ERROR_CODE_CUSTOM_UAP_FAILED = "CUSTOM_UAP_FAILED"
        const val ERROR_CODE_CUSTOM_SWITCH_OFF_FAILED = "CUSTOM_SWITCH_OFF_FAILED"
        const val ERROR_CODE_CUSTOM_RESULT_STATE_NOT_MATCH = "CUSTOM_RESULT_STATE_NOT_MATCH"
        const val ERROR_CODE_CUSTOM_PAYMENT_GENERATION_FAILED = "CUSTOM_PAYMENT_GENERATION_FAILED"
        const val ERROR_CODE_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING"
        const val ERROR_CODE_CUSTOM_UNKNOWN_ERROR = "CUSTOM_UNKNOWN_ERROR"
        const val ERROR_CODE_CUSTOM_NO_MATCHED_STATE_EVENT = "CUSTOM_NO_MATCHED_STATE_EVENT"
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT"

    }

    /**
     * Reports a failure to open the local B-scan-C page. If traceId is omitted the event carries
     * "-". The flag goes in through putIfNonNull, whereas the payment methods set their entry by
     * direct assignment.
     */
    fun uploadFailedRmsTrackerForOpenBscanCLocal(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        isGoThroughSwitchOnFlow: Boolean?,
        traceId: String? = "-"
    ) {
        val extraParams = hashMapOf<String, String>()
        extraParams.putIfNonNull(key = "isGoThroughSwitchOnFlow", value = isGoThroughSwitchOnFlow.toValidString())

        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_B_SCAN_C_LOCAL,
            function = FUNCTION_OPEN_B_SCAN_C_LOCAL_PAGE,
            failedEndpoint = failedEndpoint,
            errorCode = errorCode,
            reason = reason,
            traceId = traceId,
            extraParams = extraParams
        )
    }

    /**
     * 本地版 B扫C 的支付失败
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        isGoThroughManualCashierFlow: Boolean?,
        traceId: String? = "-"
    ) {
        val extraParams = hashMapOf<String, String>()
        extraParams["isGoThroughManualCashierFlow"] = isGoThroughManualCashierFlow.toValidString()

        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            module = MODULE_B_SCAN_C_LOCAL,
            function = FUNCTION_PAYMENT,
            failedEndpoint = failedEndpoint,
            errorCode = errorCode,
            reason = reason,
            traceId = traceId,
            extraParams = extraParams
        )
    }

    /**
     * Shares its module and function with uploadFailedRmsTrackerForPayment, so both outcomes of
     * one payment land under the same module and PAYMENT pair and differ only in which helper
     * upload is called.
     */
    fun uploadSuccessRmsTrackerForPayment(
        isGoThroughManualCashierFlow: Boolean?
    ) {
        val extraParams = hashMapOf<String, String>()
        extraParams["isGoThroughManualCashierFlow"] = isGoThroughManualCashierFlow.toValidString()

        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(
            module = MODULE_B_SCAN_C_LOCAL,
            function = FUNCTION_PAYMENT,
            extraParams = extraParams
        )
    }
}
