package my.com.dorrevia.funding.transfer.rpc

/**
 * The callbacks the DuitNow listeners of this package hand results to: the success value, or the
 * error code and message of a failed call (the forms IDuitnowApi's methods take).
 */
typealias ResponseSuccess<T> = (T) -> Unit

typealias ResponseFail = (code: String, msg: String) -> Unit
