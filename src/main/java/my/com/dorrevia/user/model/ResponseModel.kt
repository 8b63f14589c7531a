/*
 * Turns results and failures from two network layers into one status record with a type, code and
 * message. Each secondary constructor maps one source. A result object from either layer gives
 * SUCCESS or RESULT_ERROR. An exception from either layer gives RESULT_ERROR for its unsuccessful
 * subclass, or NET_ERROR for any other exception, and is kept in error. Callers read isSuccess or
 * isRateLimit, and can overwrite the state later with setSuccess or setError.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.util.toValidString

class ResponseModel() {
    /**
     * Starts as RESULT_ERROR, so a model built with no argument reports failure until something
     * marks it as a success.
     */
    var type: ErrorType = ErrorType.RESULT_ERROR
    var statusCode: String = ""
    var msg: String = ""
    var defaultMsg: String = ""
    var other: String = ""
    var error: Throwable? = null

    private fun setResponse(response: OpMpResult) {
        this.msg = response.message
        this.statusCode = response.statusCode
        // Only an exact match counts: "00" gives SUCCESS, while "01" or an empty code gives
        // RESULT_ERROR.
        if (SUCCESS_CODE.equals(this.statusCode)) {
            this.type = ErrorType.SUCCESS
        } else {
            this.type = ErrorType.RESULT_ERROR
        }
    }

    constructor(response: OpMpResult) : this() {
        setResponse(response)
    }

    /**
     * Checks only the status code and ignores type.
     */
    val isRateLimit: Boolean
        get() = "1002".equals(statusCode)

    val isSuccess: Boolean
        get() = ErrorType.SUCCESS.equals(this.type)

    /**
     * Leaves msg unchanged and returns this so calls can be chained.
     */
    fun setSuccess(): ResponseModel {
        type = ErrorType.SUCCESS
        other = "SUCCESS"
        statusCode = SUCCESS_CODE
        return this
    }

    override fun toString(): String {
        return "ErrorBean(type=$type, statusCode='$statusCode', msg='$msg', other='$other')"
    }

    fun setError(code: String, msg: String) {
        this.statusCode = code
        this.msg = msg
        this.type = ErrorType.RESULT_ERROR
    }


    constructor(response: RpcResult) : this() {
        this.msg = toValidString(response.errorMessage)
        this.statusCode = toValidString(response.errorCode)
        // Success comes from the success flag, not from errorCode, so the code does not have to
        // equal SUCCESS_CODE.
        if (response.success) {
            this.type = ErrorType.SUCCESS
        } else {
            this.type = ErrorType.RESULT_ERROR
        }
    }

    constructor(cause: OpMpException) : this() {
        msg = toValidString(cause.message)
        statusCode = cause.status
        defaultMsg = cause.defaultMsg
        // The unsuccessful subclass maps to RESULT_ERROR and every other OpMpException maps to
        // NET_ERROR.
        type = if (cause is OpMpUnSuccessException) {
            ErrorType.RESULT_ERROR
        } else {
            ErrorType.NET_ERROR
        }
        error = cause
    }

    constructor(cause: RpcApiException) : this() {
        msg = toValidString(cause.message)
        statusCode = cause.status
        defaultMsg = cause.getDefaultMsg()
        // Same split as for OpMpException: RpcUnSuccessException gives RESULT_ERROR and anything
        // else gives NET_ERROR.
        type = if (cause is RpcUnSuccessException) {
            ErrorType.RESULT_ERROR
        } else {
            ErrorType.NET_ERROR
        }
        error = cause
    }

}
