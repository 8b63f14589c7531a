/*
 * RPC result listing the user's accounts as UserAccountBean entries; the list is null until it is
 * set.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class WalletBalanceCombineResponse : RpcResult() {
    var userAccounts: List<UserAccountBean>? = null
}
