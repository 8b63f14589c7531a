/*
 * Gathers the codes shared by the inspection call layer: error code strings, report state numbers,
 * and the three operation type names that GRVInspectFacade binds to its methods through
 * @OperationType.
 */
package com.alipay.plus.android.miniprogram.inspection.rpc;

public class GRVInspectConstants {
    public static final String ERR_CODE_SYSTEM_ERROR = "SYSTEM_ERROR";

    /**
     * The state numbers do not follow declaration order (1000, 1003, 1004, 1002), so compare
     * against the named constant rather than a numeric range.
     */
    public static final int REPORT_STATE_REPORT_SUCCESS = 1000;
    //上报 afts 失败
    public static final int REPORT_STATE_AFTS_FAIL = 1003;
    //上报失败
    public static final int REPORT_STATE_UPLOAD_IMAGE_FAIL = 1004;
    //上报精简资料失败
    public static final int REPORT_STATE_REPORT_FAIL = 1002;

    public static final String ERR_NATIVE_APP_IS_NULL = "NATIVE_APP_IS_NULL";

    public static final String ERR_NATIVE_UPLOAD_IMAGE_NOT_COMPLETED = "NATIVE_UPLOAD_IMAGE_NOT_COMPLETED";

    /**
     * The value ends in IS_LOADING, not IS_UPLOADING as the constant's name does, so any match on
     * the raw text must use the value.
     */
    public static final String ERR_NATIVE_IS_UPLOADING = "NATIVE_UPLOAD_IMAGE_IS_LOADING";

    //扫描检查码参数非法
    public static final String ERR_CODE_PARAM_ILLEGAL = "PARAM_ILLEGAL";
    //检测工单已经被取消（检测工单状态非法）
    public static final String ERR_CODE_INSPECTION_STATUS_ILLEGAL_CANCELED = "INSPECTION_STATUS_ILLEGAL_CANCELED";
    //检测工单已经被提交（检测工单状态非法）
    public static final String ERR_CODE_INSPECTION_STATUS_ILLEGAL_SUBMITTED = "INSPECTION_STATUS_ILLEGAL_SUBMITTED";
    //当前处于检测中，但是出现了其他商家的检测工单
    public static final String ERR_CODE_INSPECTION_ANOTHER_USER_IS_REPORTING = "INSPECTION_ANOTHER_USER_IS_REPORTING";
    //租户不支持检测能力
    public static final String ERR_CODE_INSPECTION_CURRENT_TENANT_NOT_SUPPORT_INSPECTION = "CURRENT_TENANT_NOT_SUPPORT_INSPECTION";

    //扫描检查码
    public static final String INSPECT_SCAN_QR = "gmp.openplatform.client.inspection.scanedQrCode";
    //获取 aftsParam 列表
    public static final String INSPECT_PARAM_LIST = "gmp.openplatform.client.inspection.fileupload.afts.params.fetch";
    //上报精简资料
    public static final String INSPECT_REPORT = "gmp.openplatform.client.inspection.report";
}
