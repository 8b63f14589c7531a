package my.com.dorrevia.common.internal.opmpaasexpress.processor

/**
 * Fields start as failure with empty strings until set.
 */
class UapVerifyResult {
    var isSuccess: Boolean = false
    var code = ""
    var msg = ""
    var navigateTo = ""
}
