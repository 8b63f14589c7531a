/*
 * Reply carrying the external id found for the requested user.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DuitnowAccountIdResult : RpcResult() {
    var externalId: String? = null//输入用户id对应的externalId

}
