/*
 * Loyalty reward redeem request; sceneType and pdEventCode are fixed, while the ids and metaInfo
 * are set by the caller and may stay null.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LoyaltyRedeemRequest : RpcRequest() {
    val sceneType = LOYALTY_REDEEM_ZCONNECT
    val pdEventCode:String = "LOYALTY_REWARD"
    var requestId:String? = null
    var bizId: String? = null
    var verifiedId:String? = null
    var activityId:String? = null
    var metaInfo:String? = null
}
