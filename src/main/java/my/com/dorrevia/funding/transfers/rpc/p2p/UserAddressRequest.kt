/*
 * Carries the user ID for an RPC address lookup.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UserAddressRequest : RpcRequest() {
    /**
     * Defaults to an empty string, so it is never null.
     */
    var userId: String = ""
    override fun toString(): String {
        return "UserAddressRequest(userId='$userId')"
    }
}
