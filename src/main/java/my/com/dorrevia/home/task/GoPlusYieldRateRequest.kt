/*
 * Request for the yield RPC; limit defaults to 1.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GoPlusYieldRateRequest: RpcRequest() {
    var limit: Int = 1
}
