/*
 * Result of the retrieve call: the packet's totals and status, its operator, a receiver list and a
 * pagination object borrowed from MmpHuntGeoResult.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import java.io.Serializable
import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult

class MmpDetailResult : RpcResult() {
    var activityUserId: String?= null
    /**
     * The paging type comes from the hunt package's result, so any change to
     * MmpHuntGeoResult.Pagination also changes the shape of this result.
     */
    var pagination: MmpHuntGeoResult.Pagination? = null
    var operator: MmpDetailResult.Operator? = null
    var merchantMoneyPacketId: String? = null
    var expiryTime: String? = null
    var merchantMoneyPacketStatus: Int? = null
    var totalAmount: MoneyView? = null
    var claimedAmount: MoneyView? = null
    var totalQuantity: String? = null
    var claimedQuantity: String? = null
    /**
     * The list is nullable, so callers must handle null as well as an empty list.
     */
    var receiverList: ArrayList<MmpReceiver>? = null

    /**
     * The nested types implement Serializable so they can go through Java serialization together
     * with the result.
     */
    class Operator: Serializable {
        var operatorId: String? = null
        var operatorType: String? = null
        /**
         * 操作人
         */
        var userId: String? = null
    }

    class MmpReceiver: Serializable {
        var receiverUserId: String? = null
        var claimedTime: String? = null
        var receiverClaimedAmount: MoneyView? = null
        var receiverName: String? = null
    }
}
