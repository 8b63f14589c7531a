/*
 * Holds the response of the money packet detail call: an ActivitySummaryInfo plus lists of
 * per-receiver pool records and their ranked variants. ActivityPoolRankInfo extends
 * ActivityPoolInfo, so ranked and unranked records share the same fields and both can be handled
 * as IMoneyPacketHistoryModel. Every field is mutable and starts as null, 0 or -1 until something
 * sets it, so readers must handle absent values.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.IMoneyPacketHistoryModel

class MoneyPacketDetailResult : RpcResult() {

    var summaryInfo: ActivitySummaryInfo? = null
    /**
     * This count is separate from summaryInfo.totalCount, and nothing in this class keeps the two
     * in step.
     */
    var totalCount: Int = 0
    var activityPoolInfos: List<ActivityPoolInfo>? = null
    var activityPoolRankInfo: ActivityPoolRankInfo? = null
    var activityPoolRankInfos: List<ActivityPoolRankInfo>? = null

    /**
     * The class is open only so that ActivityPoolRankInfo can inherit its amount, id, time and
     * party fields.
     */
    open class ActivityPoolInfo : Serializable, IMoneyPacketHistoryModel {
        var amount: MoneyView? = null
        var activityPoolId: String? = null
        var activityId: String? = null
        var gmtModified: String? = null
        var receiverId: String? = null
        var receiverName: String? = null
        var senderUserId: String? = null
    }

    class ActivityPoolRankInfo : ActivityPoolInfo() {
        /**
         * The default of -1 means a record whose ranking was never set can be told apart from any
         * real rank.
         */
        var ranking: Int = -1
    }

    class ActivitySummaryInfo : Serializable {

        var activityStatus: String? = null
        var activityId: String? = null
        var expireTime: String? = null
        var wishMessage: String? = null
        var senderId: String? = null
        var senderName: String? = null
        var totalAmount: MoneyView? = null
        var totalCount: Int = 0
        var claimedAmount: MoneyView? = null
        var claimedCount: Int = 0
        var receiverClaimedAmount: MoneyView? = null
        var packetType: String? = null
        var shortenUrl: String? = null
        var encryptedUrl: String? = null

        /**
         * Only these two strings count as random, and any other value, including null, gives
         * false. For example, "RANDOM_EVENLY" gives true, while an unset packetType gives false.
         */
        fun isRandomPacket() = "RANDOM" == packetType || "RANDOM_EVENLY" == packetType

    }

}
