/*
 * Carries the contact address returned by an address lookup.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UserAddressResult : RpcResult() {

    /**
     * Stays null until the response sets it.
     */
    var contactAddress: ContactAddress? = null

    override fun toString(): String {
        return "UserAddressResult(contactAddress=$contactAddress)"
    }

}
