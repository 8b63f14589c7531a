/*
 * Carries the identifiers sent with the cancel call of MmpDetailRpcTask; every field defaults to
 * null and stays mutable after construction.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpDetailCancelRequest(var userId: String? = null,
                             var activityId: String? = null,
                             var operatorId: String? = null,
                             var merchantId: String? = null,
                             var cancelUserId: String? = null) : RpcRequest()
