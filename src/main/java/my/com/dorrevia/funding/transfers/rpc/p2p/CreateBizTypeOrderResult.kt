package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * The created order and the merchant-signed acquirement the cashier is opened with.
 */
class CreateBizTypeOrderResult : RpcResult() {
    var bizOrderId: String? = null
    var acquirementId: String? = null
    var merchantId: String? = null
    var sign: String? = null
    var timestamp: String? = null
}
