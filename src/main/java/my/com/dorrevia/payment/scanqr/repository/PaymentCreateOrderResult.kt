/*
 * A response object that carries order-creation fields on top of the shared RpcResult base.
 */
package my.com.dorrevia.payment.scanqr.repository

import my.com.dorrevia.common.internal.rpccore.RpcResult

class PaymentCreateOrderResult : RpcResult() {
    var extendInfo: Map<String, String>? = null
    var acquirementId: String? = ""
    var checkoutTimeStamp: String? = ""
    var checkoutSignature: String? = ""
    var merchantOrderId: String? = ""
}
