/*
 * Asks to cancel a money packet by activity id; userId is lateinit, so it must be set before any
 * read, or access throws.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MoneyPacketCancelRequest : RpcRequest() {
    /**
     *
     * 用户Id
     *
     * user id
     */
    lateinit var userId: String

    /**
     *
     * 产品编号
     *
     * productCode
     */
    val productCode: String = "51052001000000000003"

    //moneyPacketActivityId
    var activityId: String? = null

}
