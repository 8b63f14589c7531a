/*
 * Request for modifyNickName. favouriteId is lateinit and must be set first, while nickName may
 * stay null.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class FavouriteUpdateRequest  : RpcRequest() {
    var userId: String? = null
    lateinit var favouriteId: String
    var nickName: String?= null
}
