/*
 * Result carrying optional message, data and code, all null by default.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

open class BaseResult(
    open var msg: String? = null,
    var data: String? = null, var code: String? = null
) : OpMpResult()
