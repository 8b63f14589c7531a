/*
 * The account status request; its accountProfileType field may stay null.
 */
package my.com.dorrevia.funding.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class AccountStatusRequest : RpcRequest() {
    var accountProfileType: List<String>? = null
}
