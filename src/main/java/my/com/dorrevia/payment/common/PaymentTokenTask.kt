/*
 * Declares the remote operation that PaymentTokenRepository packs requests against: verifyPin
 * sends a PaymentTokenRequest to the annotated API name and returns its PaymentTokenResult.
 */
package my.com.dorrevia.payment.common

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask
import my.com.dorrevia.payment.api.PaymentTokenRequest
import my.com.dorrevia.payment.api.PaymentTokenResult

interface PaymentTokenTask: OpMpTask {
    @OpMpRequestOperation(apiName = "com.abl.wallet.payment.token.request")
    fun verifyPin(request: PaymentTokenRequest): PaymentTokenResult
}
