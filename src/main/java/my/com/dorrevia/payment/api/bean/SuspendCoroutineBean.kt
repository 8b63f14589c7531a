/*
 * Mutable result holder with a success flag, data, error, response and code, exposed to Java as
 * plain fields through @JvmField.
 */
package my.com.dorrevia.payment.api.bean

import kotlin.jvm.JvmField

class SuspendCoroutineBean {
    @JvmField
    var isSuccess: Boolean = false

    @JvmField
    var data: String = ""

    @JvmField
    var error: String = ""

    @JvmField
    var response: String? = null

    @JvmField
    var code: String? = null

    /**
     * The defaults here give response and code an empty string, while the field initializers give
     * null. The constructor always overwrites both, so a no-argument call yields empty strings.
     */
    constructor(
        isSuccess: Boolean = false,
        data: String = "",
        error: String = "",
        response: String? = "",
        code: String? = ""
    ) {
        this.isSuccess = isSuccess
        this.data = data
        this.error = error
        this.response = response
        this.code = code
    }
}
