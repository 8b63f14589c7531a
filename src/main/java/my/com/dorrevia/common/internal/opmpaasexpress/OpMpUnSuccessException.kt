/*
 * Subclass that adds nothing of its own; it passes status, message, optional cause, result and
 * default message straight to OpMpException.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

/**
 * 业务错误的异常
 */
open  class OpMpUnSuccessException : OpMpException  {
    constructor(status: String, message: String, cause: Throwable? = null, result: OpMpResult? = null
                , defaultMessage: String? = null
    ) : super(status, message, cause, result, defaultMessage)
}
