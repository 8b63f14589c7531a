/*
 * Reply to a cancel call, with the resulting activity status, the activity id and the cancel date
 * as a string.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MoneyPacketCancelResult : RpcResult(){

    /**
     * The status of cancelling red packet.
     */
    var activityStatus: String? = null

    var activityId: String? = null

    var cancelDate: String? = null

}
