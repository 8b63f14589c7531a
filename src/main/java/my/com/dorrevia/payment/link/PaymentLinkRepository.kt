/*
 * Sends one asynchronous lookup of a payment link. queryPaymentLink puts the id in a
 * PaymentLinkRequest and packs it with the PaymentLinkResult type and the PaymentLinkTask
 * operation. The listener then passes a result to onSuccess, or the failure's status and message
 * to onFail.
 */
package my.com.dorrevia.payment.link

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage

/**
 * Looks up a payment link (PaymentLinkMicroApp); a failure passes the status and message.
 */
class PaymentLinkRepository {

    fun queryPaymentLink(
        paymentLinkId: String,
        onSuccess: (PaymentLinkResult) -> Unit,
        onFail: (String?, String?) -> Unit,
    ) {
        val request = PaymentLinkRequest()
        request.paymentLinkId = paymentLinkId
        RpcExpress.pack(
            RpcPackage(request, PaymentLinkResult::class.java, PaymentLinkTask::class.java)
        ).enqueue(object : RpcListener<PaymentLinkResult> {
            override fun onSuccess(result: PaymentLinkResult) {
                onSuccess.invoke(result)
            }

            // onFail takes nullable strings, so a failure with no status or message still reaches
            // the caller.
            override fun onFailure(cause: RpcApiException) {
                onFail.invoke(cause.status, cause.message)
            }
        })
    }
}
