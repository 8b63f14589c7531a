/*
 * PIN operations, each tied to a remote operation by its annotation. Changing and resetting the
 * PIN return a plain OpMpResult. Verifying returns OtpResult, so callers can read tokenId and
 * verificationToken from it.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface PinTask : OpMpTask {

    @OpMpRequestOperation(apiName = "com.abl.wallet.changepin.two")
    fun changePin(request: ChangePinRequest): OpMpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.verifyPin")
    fun verifyPin(request: VerifyPinRequest): OtpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.resetpinconfirm.two")
    fun resetPin(request: ResetPinRequest): OpMpResult

}
