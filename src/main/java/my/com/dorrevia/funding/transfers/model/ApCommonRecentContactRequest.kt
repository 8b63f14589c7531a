/*
 * RPC request for recent contacts: callers pass session, login and count values as strings, while
 * apiVersion and programCode are fixed.
 */
package my.com.dorrevia.funding.transfers.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ApCommonRecentContactRequest(
    val sessionId: String,
    val loginId: String,
    val numOfUser: String,
    val numOfDay: String
) : RpcRequest() {
    val apiVersion: String = "2"
    val programCode: String = "EWALLET"
}
