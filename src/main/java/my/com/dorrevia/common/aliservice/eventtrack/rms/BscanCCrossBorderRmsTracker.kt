/*
 * Reports success and failure events of the cross-border B scan C flow under one fixed module
 * name. Each public method picks a function name and may build a string map of flow flags or query
 * values. It forwards these with the module to RmsTrackerUploadHelper's success or failure upload,
 * and the failure methods also forward the endpoint, error code, reason and trace id. The class
 * keeps no state between calls, and its implicit public no-argument constructor lets
 * BaseRmsTrackerManager register and create it.
 */
package my.com.dorrevia.common.aliservice.eventtrack.rms

import my.com.dorrevia.common.internal.putIfNonNull
import my.com.dorrevia.common.util.toValidString

/**
 * RMS tracker for BscanC cross border module
 */
class BscanCCrossBorderRmsTracker : BaseRmsTracker {
    /**
     * These are public error code strings. No method here reads them, so a caller that wants one
     * must pass it itself, for example as errorCode.
     */
    companion object {
        const val ERROR_CODE_CUSTOM_CDD_NOT_COMPLETED = "CUSTOM_CDD_NOT_COMPLETED"//用户未完成CDD
        const val ERROR_CODE_CUSTOM_REGION_LIST_IS_EMPTY_OR_NULL = "CUSTOM_REGION_LIST_IS_EMPTY_OR_NULL"//区域列表为空或空集合
        const val ERROR_CODE_CUSTOM_PAYMENT_PENDING = "CUSTOM_PAYMENT_PENDING"//支付处理中
        const val ERROR_CODE_CUSTOM_ACTIVITY_NULL_OR_FINISHING =
            "CUSTOM_ACTIVITY_NULL_OR_FINISHING"//业务容器Activity为null或者正在销毁
        const val ERROR_CODE_CUSTOM_NO_MATCHED_VIEW_EVENT = "CUSTOM_NO_MATCHED_VIEW_EVENT"//未匹配到View Event
        const val ERROR_CODE_CUSTOM_NO_MATCHED_STATE_EVENT =
            "CUSTOM_NO_MATCHED_STATE_EVENT"//未匹配到State Event
        const val ERROR_CODE_CUSTOM_UAP_FAILED = "CUSTOM_UAP_FAILED"//UAP流程失败
        const val ERROR_CODE_CUSTOM_RATE_INFO_FAILED = "CUSTOM_RATE_INFO_FAILED"//获取汇率信息失败
        const val ERROR_CODE_CUSTOM_EKYC_NOT_COMPLETED = "CUSTOM_EKYC_NOT_COMPLETED"//用户未完成EKYC
        const val ERROR_CODE_CUSTOM_EKYC_PENDING = "CUSTOM_EKYC_PENDING"//用户EKYC处理中
        const val ERROR_CODE_CUSTOM_VERIFY_ID_EMPTY = "CUSTOM_VERIFY_ID_EMPTY"//verifyId 字段为空
    }

    /**
     * These are instance properties rather than constants. Every upload passes this module name,
     * and each method passes exactly one of the function names below.
     */
    private val MODULE_B_SCAN_C_CROSS_BORDER = "B_SCAN_C_CROSS_BORDER"
    private val FUNCTION_PAYMENT = "PAYMENT"
    private val FUNCTION_REFRESH_QR = "REFRESH_QR"
    private val FUNCTION_SUSPEND_SERVICE = "SUSPEND_SERVICE"
    private val FUNCTION_OPEN_B_SCAN_C_CROSS_BORDER_PAGE = "OPEN_B_SCAN_C_CROSS_BORDER_PAGE"
    private val FUNCTION_QUERY_REGION_RATE = "QUERY_REGION_RATE"
    private val FUNCTION_QUERY_REGION_LIST = "QUERY_REGION_LIST"

    /**
     * Delegates to the BaseRmsTracker default, which returns true, so
     * BaseRmsTrackerManager.provide hands out this tracker for any module name it passes.
     */
    override fun shouldLog(productId: String?): Boolean {
        return super.shouldLog(productId)
    }

    /**
     * 埋点上报打开本地BscanC CrossBorder 界面 失败Log
     *
     * @param failedEndpoint          失败的接口
     * @param errorCode               错误CODE
     * @param reason                  错误信息
     * @param isGoThroughSwitchOnFlow 是否走开关流程
     * @param traceId                 网络请求流程ID
     */
    fun uploadFailedRmsTrackerForOpenBscanCCrossborder(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        isGoThroughSwitchOnFlow: Boolean?,
        traceId: String? = "-"
    ) {
        // Uses the same function name as the success counterpart, so both outcomes of opening the
        // page are reported under one function.
        val function = FUNCTION_OPEN_B_SCAN_C_CROSS_BORDER_PAGE
        val customParams: MutableMap<String, String> =
            HashMap()
        // The flag is converted with toValidString and then stored with putIfNonNull, so whether a
        // null flag leaves the key out depends on what toValidString returns.
        customParams.putIfNonNull("isGoThroughSwitchOnFlow", isGoThroughSwitchOnFlow.toValidString())
        // traceId defaults to "-" only when the argument is omitted; a caller that passes null
        // explicitly forwards null.
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId,
            customParams
        )
    }

    /**
     * 埋点上报点击支付 失败log
     *
     * @param failedEndpoint               失败的接口
     * @param errorCode                    错误CODE
     * @param reason                       错误信息
     * @param isGoThroughManualCashierFlow 是否走了 手动收银台  点击支付 -》 cashier -》 login -》 cashier 这个流程
     * @param isFromLocalBscanCpage        是否来自本地BscanC页面跳转
     * @param traceId                      网络请求流程ID
     */
    fun uploadFailedRmsTrackerForPayment(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        isGoThroughManualCashierFlow: Boolean?,
        isFromLocalBscanCpage: Boolean?,
        traceId: String? = "-"
    ) {
        val function = FUNCTION_PAYMENT
        val customParams: MutableMap<String, String> =
            HashMap()
        // Both flags are written with a plain set rather than putIfNonNull, so these two keys are
        // always present with whatever toValidString produces, even for null flags.
        customParams!!["isGoThroughManualCashierFlow"] =
            isGoThroughManualCashierFlow.toValidString()
        customParams!!["isFromLocalBscanCpage"] = isFromLocalBscanCpage.toValidString()
        // Uses the same argument order as the other failure reports: module, function, endpoint,
        // code, reason, trace id, then the custom map.
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId,
            customParams
        )
    }

    /**
     * 埋点上报 queryRegionList 接口失败log
     *
     * @param failedEndpoint 失败的接口
     * @param errorCode      错误CODE
     * @param reason         错误信息
     * @param traceId        网络请求流程ID
     */
    fun uploadFailedRmsTrackerForQueryRegionList(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = "-"
    ) {
        // This failure passes no custom map, unlike the region-rate failure below.
        val function = FUNCTION_QUERY_REGION_LIST
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId
        )
    }

    /**
     * 埋点上报 queryRegionRate 接口失败log
     *
     * @param failedEndpoint 失败的接口
     * @param errorCode      错误CODE
     * @param reason         错误信息
     * @param region         region 信息
     * @param traceId        网络请求流程ID
     */
    fun uploadFailedRmsTrackerForQueryRegionRate(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        region: String?,
        traceId: String? = "-"
    ) {
        val function = FUNCTION_QUERY_REGION_RATE
        val customParams: MutableMap<String, String> =
            HashMap()
        // The region goes through putIfNonNull. The map itself is always passed, whatever
        // putIfNonNull stores.
        customParams.putIfNonNull("region", region)
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId,
            customParams
        )
    }

    /**
     * 埋点上报 refreshQr 接口失败log
     *
     * @param failedEndpoint 失败的接口
     * @param errorCode      错误CODE
     * @param reason         错误信息
     * @param traceId        网络请求流程ID
     */
    fun uploadFailedRmsTrackerForRefreshQr(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = "-"
    ) {
        // Refresh failures carry no custom fields, only the shared error details.
        val function = FUNCTION_REFRESH_QR
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId
        )
    }

    /**
     * 埋点上报 suspendQr 接口失败log
     *
     * @param failedEndpoint 失败的接口
     * @param errorCode      错误CODE
     * @param reason         错误信息
     * @param traceId        网络请求流程ID
     */
    fun uploadFailedRmsTrackerForSuspendQr(
        failedEndpoint: String?,
        errorCode: String?,
        reason: String?,
        traceId: String? = "-"
    ) {
        // This suspend report uses the SUSPEND_SERVICE function name, and so does its success
        // counterpart below, which pairs the two outcomes.
        val function = FUNCTION_SUSPEND_SERVICE
        RmsTrackerUploadHelper.uploadBaseFailedRmsTracker(
            MODULE_B_SCAN_C_CROSS_BORDER,
            function,
            failedEndpoint,
            errorCode,
            reason,
            traceId
        )
    }

    /**
     * 埋点上报 成功打开 本地BscanCCross Border 界面
     *
     * @param isGoThroughSwitchOnFlow 是否走开关流程
     */
    fun uploadSuccessRmsTrackerForOpenBscanCCrossborder(isGoThroughSwitchOnFlow: Boolean?) {
        // Mirrors the failure report for opening the page, with the same function and flag key,
        // but sends no endpoint, code, reason or trace id.
        val function = FUNCTION_OPEN_B_SCAN_C_CROSS_BORDER_PAGE
        val customParams: MutableMap<String, String> =
            HashMap()
        customParams.putIfNonNull("isGoThroughSwitchOnFlow", isGoThroughSwitchOnFlow.toValidString())
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function, customParams)
    }

    /**
     * 埋点上报 成功走完的支付流程
     *
     * @param isGoThroughManualCashierFlow 是否走了 手动收银台  点击支付 -》 cashier -》 login -》 cashier 这个流程
     * @param isFromLocalBscanCpage        是否来自本地BscanC页面跳转
     */
    fun uploadSuccessRmsTrackerForPayment(
        isGoThroughManualCashierFlow: Boolean?,
        isFromLocalBscanCpage: Boolean?
    ) {
        val function = FUNCTION_PAYMENT
        val customParams: MutableMap<String, String> =
            HashMap()
        // As in the payment failure report, both keys are always set, so success and failure
        // events carry the same two fields.
        customParams!!["isGoThroughManualCashierFlow"] =
            isGoThroughManualCashierFlow.toValidString()
        customParams!!["isFromLocalBscanCpage"] = isFromLocalBscanCpage.toValidString()
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function, customParams)
    }

    /**
     * 埋点上报 queryRegionList成功log
     *
     * @param regionList RegionList 区域列表字段
     */
    fun uploadSuccessRmsTrackerForQueryRegionList(regionList: String?) {
        val function = FUNCTION_QUERY_REGION_LIST
        val customParams: MutableMap<String, String> =
            HashMap()
        // The region list arrives as a single string and is handed to putIfNonNull unchanged.
        customParams.putIfNonNull("regionList", regionList)
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function, customParams)
    }

    /**
     * 埋点上报 queryRegionRate 成功log
     *
     * @param region       region 信息
     * @param exchangeRate 汇率信息 exchangeRate
     */
    fun uploadSuccessRmsTrackerForQueryRegionRate(region: String?, exchangeRate: String?) {
        val function = FUNCTION_QUERY_REGION_RATE
        val customParams: MutableMap<String, String> =
            HashMap()
        // Both values are passed as strings; the rate is not parsed or checked here.
        customParams.putIfNonNull("region", region)
        customParams.putIfNonNull("exchangeRate", exchangeRate)
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function, customParams)
    }

    /**
     * 埋点上报 refreshQr 成功log
     */
    fun uploadSuccessRmsTrackerForRefreshQr() {
        val function = FUNCTION_REFRESH_QR
        // Only module and function are sent; a successful refresh has no custom map.
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function)
    }

    /**
     * 埋点上报 suspendQr 成功log
     */
    fun uploadSuccessRmsTrackerForSuspendQr() {
        val function = FUNCTION_SUSPEND_SERVICE
        // Like the refresh report, success of the suspend call sends only module and function.
        RmsTrackerUploadHelper.uploadBaseSuccessRmsTracker(MODULE_B_SCAN_C_CROSS_BORDER, function)
    }
}
