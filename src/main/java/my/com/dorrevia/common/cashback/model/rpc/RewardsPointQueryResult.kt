/*
 * Result of the loyalty point query. All fields are nullable, and expiredPoint carries any points
 * due to expire.
 */
package my.com.dorrevia.common.cashback.model.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RewardsPointQueryResult : RpcResult() {
    var point: Int?= null
    var isLoyaltyUser: Boolean? = null
    var expiredPoint: RewardsExpirePointResult? = null
}
