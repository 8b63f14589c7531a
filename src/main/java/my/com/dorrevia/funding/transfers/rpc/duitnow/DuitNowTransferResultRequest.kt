/*
 * Asks for a transfer's outcome by its request id and DuitNow transaction type.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitNowTransferResultRequest : RpcRequest() {
    var requestId: String? = null
    var duitNowTxnType: String? = null
}
