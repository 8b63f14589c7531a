/*
 * Request for the DuitNow proxy transfer details held for a user, identified by userId.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ProxyEnquiryRequest() : RpcRequest() {

   var userId: String? = null

}
