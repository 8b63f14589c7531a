/*
 * Result shared by the add, delete and nickname-modify operations; both fields are nullable.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class FavouriteUpdateResult : RpcResult() {
    var nickName: String? = null
    var position: Int? = null
}
