/*
 * Request body that marks a user's gifted order as READ.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UpdateGiftReadStateRequest(val userId: String, val orderId: String) : RpcRequest() {
    val readStatus: String = "READ"
}
