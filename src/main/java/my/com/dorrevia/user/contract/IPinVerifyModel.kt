/*
 * Model contract for PIN checks. verifyPin reports through a single callback, while forgetPin
 * splits into a success callback with the result and a failure callback with a status code and
 * messages.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.VerifyPinRequest

interface IPinVerifyModel {
    fun verifyPin(request : VerifyPinRequest, callback: (ResponseModel) -> Unit)

    fun forgetPin(phoneCode: String,
                  phoneNumber: String,
                  success: (result: OpMpResult) -> Unit,
                  fail: (statusCode: String, msg: String, defaultMsg: String) -> Unit)
}
