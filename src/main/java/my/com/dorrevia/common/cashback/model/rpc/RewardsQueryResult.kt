/*
 * Result of the older rewards query. vouchersNum defaults to 0, while the other fields default to
 * null.
 */
package my.com.dorrevia.common.cashback.model.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RewardsQueryResult : RpcResult() {

    var point: Int? = null

    var isLoyaltyUser: Boolean? = null

    var vouchersNum: Int = 0
    var totalActiveRewardCount: String? = null
}
