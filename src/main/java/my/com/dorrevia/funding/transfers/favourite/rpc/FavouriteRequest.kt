package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * type is required at construction; the other lateinit fields must be set before the request is
 * read.
 */
class FavouriteRequest (var type: String) : RpcRequest() {

    lateinit var userId: String
    lateinit var loginId: String

    lateinit var source: String
    lateinit var limit: String
    lateinit var page: String
}
