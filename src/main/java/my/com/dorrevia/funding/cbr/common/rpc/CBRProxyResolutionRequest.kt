/*
 * Request that starts a cross-border proxy resolution. Every field is optional and null until the
 * caller sets it.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CBRProxyResolutionRequest : RpcRequest() {

    var proxyType: String? = null

    var proxyValue: String? = null

    var countryCode: String? = null

    var currency: String? = null

    var receivingAmount: String? = null

    var senderUserId: String? = null

}
