/*
 * Request with optional coordinates and a required requestId.
 */
package my.com.dorrevia.promotion.goyang.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RewardsRequest(
    val latitude: Double?,
    val longitude: Double?,
    val requestId: String,
) : RpcRequest()
