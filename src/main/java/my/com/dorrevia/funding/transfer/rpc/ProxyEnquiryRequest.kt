/*
 * Proxy enquiry request; userId stays null unless the caller sets it.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ProxyEnquiryRequest : RpcRequest() {
	var userId: String? = null
}
