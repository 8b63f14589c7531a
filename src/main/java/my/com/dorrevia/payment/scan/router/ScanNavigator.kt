/*
 * Launch tag and JSON result key used by ScanNavigation for merchant scans.
 */
package my.com.dorrevia.payment.scan.router

const val JSAPI_MERCHANT_SCAN = "tngdScanQr"

const val KEY_CODE_STRING = "codeString"
