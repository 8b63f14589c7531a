/*
 * Pre-claim response; senderName stays null unless a value is populated.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MoneyPacketPreClaimResult : RpcResult(){
    var senderName : String? = null
}
