/*
 * Claim query result; participantInfo stays null until populated, and its status controls polling.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo

class MoneyPacketClaimQueryResult : RpcResult(){
    var participantInfo: MoneyPacketParticipantInfo? = null
}
