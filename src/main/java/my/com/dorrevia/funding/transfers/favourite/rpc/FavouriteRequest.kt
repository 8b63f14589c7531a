package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * type is required at construction; the lateinit fields must be set before the request is read
 * (the repository sets them), while limit and page are sent only when a caller asks for one page.
 */
class FavouriteRequest (var type: String) : RpcRequest() {

    lateinit var userId: String
    lateinit var loginId: String

    lateinit var source: String
    var limit: String? = null
    var page: String? = null
}
