/*
 * RPC result that returns the tier products as one nullable raw string.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class TierProductsResult : RpcResult() {
    var tierProducts: String? = null
}
