/*
 * Mutable verification result whose isSuccess property reads and writes the public success field,
 * so the two always agree.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

class UapVerifyResult {
    @JvmField
    var success: Boolean = false
    var isSuccess: Boolean
        get() = success
        set(value) {
            success = value
        }
    var code = ""
    var msg = ""
    var navigateTo = ""
}
