package my.com.dorrevia.funding.paymentorder.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Asks for the user's payment-method order and cards; enableOnly leaves out disabled cards.
 */
class PaymentMethodRequest : RpcRequest() {
    var userId: String? = null
    var enableOnly: Boolean = false
}
