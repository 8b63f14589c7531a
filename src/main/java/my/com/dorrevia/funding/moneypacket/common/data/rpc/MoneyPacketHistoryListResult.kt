/*
 * Response of the history list call: a total count, plus a participant list that stays null until
 * it is set.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MoneyPacketHistoryListResult : RpcResult() {

        var totalCount: Int = 0
        var participantInfos: List<MoneyPacketParticipantInfo>? = null
}
