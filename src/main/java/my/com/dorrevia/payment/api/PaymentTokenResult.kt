/*
 * Result of IPaymentToken PIN verification, extending OpMpResult with a nullable tokenId.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class PaymentTokenResult : OpMpResult() {

    var tokenId: String? = null
}
