/*
 * Holds the request for cashierPayQuery. The is3dVerified value is private and is reached only
 * through its getter and setter pair.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayQueryRequest:CashierRpcRequest() {
    var inUrl: String? = null
    private var is3dVerified: String? = null

    fun is3dVerified(): String? {
        return is3dVerified
    }

    fun set3dVerified(is3dVerified:String?) {
        // The qualified this assigns the field rather than the parameter of the same name.
        this@CashierPayQueryRequest.is3dVerified = is3dVerified
    }
}
