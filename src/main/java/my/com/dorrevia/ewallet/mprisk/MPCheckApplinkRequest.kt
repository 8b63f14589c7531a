/*
 * Request body for the applink check RPC, holding a nullable applink URL and mpid.
 */
package my.com.dorrevia.ewallet.mprisk

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MPCheckApplinkRequest : RpcRequest() {
    var applinkUrl: String? = null
    var mpid: String? = null
}
