/*
 * Request to resolve a proxy, given by its type, its value and an optional issuing country, into
 * the ways the sender can pay that receiver.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ProxyResolutionRequest() : RpcRequest() {

    var issuingCountry: String? = null
    var proxyType: String? = null
    var proxyValue: String? = null
    var senderUserId: String? = null

}
