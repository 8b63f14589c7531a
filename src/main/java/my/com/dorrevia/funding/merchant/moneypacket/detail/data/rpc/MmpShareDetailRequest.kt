/*
 * Parameters for the share campaign call; its four identifiers are required non-null strings,
 * unlike the nullable fields of the other requests.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpShareDetailRequest(
    val activityId: String,
    val userId: String,
    val merchantId: String,
    val operatorId: String
) : RpcRequest() {

    var loginId: String? = null
    var sessionId: String? = null
}
