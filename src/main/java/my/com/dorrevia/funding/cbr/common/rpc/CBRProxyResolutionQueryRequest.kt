/*
 * Polling request for an earlier proxy resolution, identified by its request id.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CBRProxyResolutionQueryRequest : RpcRequest() {
    /**
     * The proxy type defaults to "MBNO", and proxyValue holds the payee's phone number.
     */
    var proxyType ="MBNO"
    // 收款人手机号码
    var proxyValue = ""
    var proxyResolutionRequestId= ""

}
