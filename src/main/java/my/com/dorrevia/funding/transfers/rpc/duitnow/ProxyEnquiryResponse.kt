/*
 * Reply to the proxy enquiry, holding a nullable list of UserNadEnqDTO entries.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult

class ProxyEnquiryResponse: RpcResult() {
    var userNadEnqDTOList: List<UserNadEnqDTO>? = null
}
