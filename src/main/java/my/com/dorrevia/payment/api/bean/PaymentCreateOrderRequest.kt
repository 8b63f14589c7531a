/*
 * An RpcRequest for order creation. The nested PaymentOrder starts null, and the id strings start
 * empty.
 */
package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PaymentCreateOrderRequest : RpcRequest() {
    var orderInfo: PaymentOrder? = null
    var merchantId: String? = ""
    var productCode: String? = ""
    var clientId: String? = ""
    var userId: String? = ""
    var type: String? = ""
}
