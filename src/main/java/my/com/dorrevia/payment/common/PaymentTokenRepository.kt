/*
 * Sends a PIN verification request for a business number and account, either asynchronously with
 * callbacks or blocking on the calling thread. Both paths share getExecutor, which fills a
 * PaymentTokenRequest and packs it against PaymentTokenTask. It then attaches the optional mock
 * and a SensitiveInterceptor built on the repository's single processor instance.
 */
package my.com.dorrevia.payment.common

import androidx.annotation.WorkerThread
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.payment.api.IPaymentToken
import my.com.dorrevia.payment.api.PaymentTokenRequest
import my.com.dorrevia.payment.api.PaymentTokenResult

class PaymentTokenRepository(private val mock: Mock? = null, val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor()) : IPaymentToken{
    /**
     * If no executor can be built, nothing is enqueued, so neither success nor fail is ever
     * called. On failure, the exception's status and message become error and errorMsg.
     */
    override fun verifyPin(businessNo: String, accountId: String, pin: String, success: (t: PaymentTokenResult?) -> Unit, fail: (error: String?, errorMsg: String?) -> Unit) {
        getExecutor(businessNo, accountId, pin)?.enqueue(object : OpMpListener<PaymentTokenResult> {
            override fun onFailure(cause: OpMpException) {
                fail(cause.status, cause.message)
            }

            override fun onSuccess(result: PaymentTokenResult) {
                success(result)
            }
        })
    }

    @WorkerThread
    @Throws(OpMpException::class)
    override fun verifyPinASync(businessNo: String, accountId :String, pin: String): PaymentTokenResult {
        // Runs the request on the calling thread, hence the WorkerThread annotation. The !! throws
        // NullPointerException when no package can be built, while request failures surface as
        // OpMpException.
        return getExecutor(businessNo, accountId, pin)!!.execute()
    }

    private fun getExecutor(businessNo: String, accountId: String, pin: String): OpMpExecutor<MpRequestInfo, PaymentTokenResult>? {
        val request = PaymentTokenRequest()
        request.serialNumber = businessNo
        request.userId = accountId
        request.pin = pin
        return OpMpPackage.getPack<PaymentTokenResult>(request, PaymentTokenTask::class.java)?.run {
            addMock(mock)
            addInterceptor(SensitiveInterceptor(processor = processor))
            executor
        }
    }
}
