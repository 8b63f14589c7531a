/*
 * RPC result listing pending MFA request items alongside the same two device-link flags, both
 * starting false.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryPendingListResult : RpcResult() {
    var mfaRequestDTOList: List<ReqItem>? = null
    var hasLinkedDevice: Boolean? = false
    var currentDeviceLinked: Boolean? = false
}
