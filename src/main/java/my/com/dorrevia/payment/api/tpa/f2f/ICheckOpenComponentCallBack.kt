/*
 * Lets a caller follow a check-open attempt as it starts, succeeds or fails.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import my.com.dorrevia.common.model.ResultError

interface ICheckOpenComponentCallBack {
    fun checkOpenStart(mIsOpen: Boolean)

    fun checkOpenSuccess()

    fun checkOpenFailed(mIsOpen: Boolean, error: ResultError)
}
