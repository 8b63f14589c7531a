/*
 * Request for deleteFavourite; favouriteId is lateinit and must be set before it is read.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class FavouriteDeleteRequest: RpcRequest(){

    var userId:String? = null

    lateinit var favouriteId:String
}
