/*
 * Loyalty redeem view request; it shares the fixed sceneType but sends the LOYALTY_REDEEM event
 * code.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LoyaltyRedeemViewRequest : RpcRequest (){
    val sceneType = LOYALTY_REDEEM_ZCONNECT
    val pdEventCode:String = "LOYALTY_REDEEM"
    var metaInfo:String? = null
}
