/*
 * Verifies a PIN for a business number and account in one of two ways. The first reports through
 * success and fail callbacks. The second is a blocking call marked for a worker thread that
 * returns PaymentTokenResult or throws OpMpException.
 */
package my.com.dorrevia.payment.api

import androidx.annotation.WorkerThread
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

interface IPaymentToken : IPrototype {

    fun verifyPin(
        businessNo: String,
        accountId: String,
        pin: String,
        success: (PaymentTokenResult?) -> Unit,
        fail: (errorCode: String?, errorMsg: String?) -> Unit
    )

    @WorkerThread
    @Throws(OpMpException::class)
    fun verifyPinASync(
        businessNo: String,
        accountId: String,
        pin: String
    ): PaymentTokenResult

}
