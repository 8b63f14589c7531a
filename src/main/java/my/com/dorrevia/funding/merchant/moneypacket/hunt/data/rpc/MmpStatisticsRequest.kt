/*
 * Request for the statistics query; userId is lateinit and must be set before it is read.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpStatisticsRequest : RpcRequest() {

    lateinit var userId: String

}
