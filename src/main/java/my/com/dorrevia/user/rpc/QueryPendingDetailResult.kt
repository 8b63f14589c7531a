/*
 * Pending transaction details. maxTimeout is numeric but remainingTime is text. The two flags
 * default to false but are nullable.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryPendingDetailResult : RpcResult() {
    var txnData: String? = null
    var txnStatus: String? = null
    var keyPhrase: String? = null
    var maxTimeout: Int? = null
    var remainingTime: String? = null
    var currentDeviceLinked: Boolean? = false
    var hasLinkedDevice: Boolean? = false
}
