package my.com.dorrevia.common.aliservice.eventtrack.rms

/**
 * The constants name the kinds of payment and biometric flows that the trackers report on.
 */
enum class TrackerType {
    B_SCAN_C_CROSS_BORDER,
    B_SCAN_C_LOCAL,
    C_SCAN_B_STATIC, //c扫b
    DUITNOW_QR_CROSSBORDER_DYNAMIC,//跨境付款支付
    DUITNOW_QR_CROSSBORDER_STATIC,//跨境付款
    DUITNOW_QR_DYNAMIC,//duitnow qr dynamic
    DUITNOW_QR_STATIC, //duitnow qr static
    DEVICE_BIOMETRIC//device biometric
}
