/*
 * View result holding requestId, bizId and verifiedId, whose names match fields of
 * LoyaltyRedeemRequest.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class LoyaltyRedeemViewResponse : RpcResult() {
    var requestId: String? = null
    var bizId: String? = null
    var verifiedId:String? = null
}
