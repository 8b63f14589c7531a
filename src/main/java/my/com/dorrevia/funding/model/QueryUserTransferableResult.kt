/*
 * RPC result holding per-type limit info; the list may be null.
 */
package my.com.dorrevia.funding.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryUserTransferableResult : RpcResult() {
    var userLimitInfo: List<UserLimitInfo>? = null
}
