/*
 * Request body for the wear verify call, carrying the event link id, the gadget id and whether
 * binding succeeded.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PaymentWearVerifyRequest : RpcRequest() {
    var eventLinkId: String? = null
    var gadgetId: String? = null
    var bindSuccess: Boolean = false
}
