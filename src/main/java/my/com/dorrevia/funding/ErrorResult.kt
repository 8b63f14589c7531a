/*
 * Error details built from a Throwable: a status, an optional message and an optional BizError.
 */
package my.com.dorrevia.funding

import my.com.dorrevia.common.error.BizError

class ErrorResult(val status: String, val message: String?, val error: BizError<*>? = null)
