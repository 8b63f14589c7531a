/*
 * DuitNow create-order response whose fields default to an empty string rather than null until the
 * result fills them.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CreateDuitnowOrderResponse : RpcResult() {

    var acquirementId: String? = ""

    var checkoutTimeStamp: String? = ""

    var checkoutSignature: String? = ""

    var merchantOrderId: String? = ""

}
