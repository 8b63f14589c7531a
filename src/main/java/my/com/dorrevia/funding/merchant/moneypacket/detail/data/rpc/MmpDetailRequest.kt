/*
 * Parameters for the retrieve call: the identifiers and paging values are fixed at construction,
 * while loginId and sessionId are mutable and can be set afterwards.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpDetailRequest(
    val userId: String? = null,
    val merchantId: String? = null,
    val operatorId: String? = null,
    val merchantMoneyPacketId: String? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val loadTime: String? = null
) : RpcRequest() {

    var loginId: String? = null
    var sessionId: String? = null
}
