/*
 * Redeem result: an e-wallet reference, dates held as strings and the remaining point balance, all
 * nullable.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class LoyaltyRedeemResponse : RpcResult() {
    var ewalletReference: String? = null
    var date: String? = null
    var rewardExpiryDate:String? = null
    var pointBalance:Int? = null
}
