/*
 * Cashier RPC request holding inUrl and is3dVerified, the latter as a string rather than a
 * boolean.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayQueryRequest : CashierRpcRequest() {

    var inUrl: String? = null
    var is3dVerified: String? = null
}
