/*
 * RPC request for a user's gift details, where orderId and certificateId may each be null.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GiftDetailQueryRequest(
    val userId: String,
    val orderId: String?,
    val certificateId: String?
) : RpcRequest()
