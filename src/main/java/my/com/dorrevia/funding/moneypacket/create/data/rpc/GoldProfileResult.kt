/*
 * Reply carrying only the gold profile status, a nullable string.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GoldProfileResult : RpcResult() {

    /**
     * goldProfileStatus
     */
    var goldProfileStatus: String? = null
}
