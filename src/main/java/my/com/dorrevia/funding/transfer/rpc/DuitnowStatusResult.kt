/*
 * Result of queryDuitNowStatus; status stays null unless the response sets it.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DuitnowStatusResult:RpcResult() {
    var status: String? = null
}
