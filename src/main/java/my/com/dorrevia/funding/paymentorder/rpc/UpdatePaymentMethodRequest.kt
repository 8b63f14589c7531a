/*
 * RPC request carrying a user id and the PaymentMethodProfile list to store; both stay null until
 * the caller sets them.
 */
package my.com.dorrevia.funding.paymentorder.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile

class UpdatePaymentMethodRequest : RpcRequest() {
    var userId: String? = null
    var profileDocInfos: List<PaymentMethodProfile>? = null
}
