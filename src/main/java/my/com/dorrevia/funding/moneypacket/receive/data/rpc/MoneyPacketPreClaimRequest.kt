/*
 * Pre-claim request carrying encrypted data; userId is lateinit and must be set first.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MoneyPacketPreClaimRequest(val encryptedData :String): RpcRequest() {

    lateinit var userId: String
}
