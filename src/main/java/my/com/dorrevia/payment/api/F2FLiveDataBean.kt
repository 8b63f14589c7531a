/*
 * Holds an integer state plus an optional checkout verify id and error.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.model.ResultError

class F2FLiveDataBean(val state: Int, @JvmField var verifyIdForCheckOut: String = "", @JvmField var error: ResultError? = null) {
}
