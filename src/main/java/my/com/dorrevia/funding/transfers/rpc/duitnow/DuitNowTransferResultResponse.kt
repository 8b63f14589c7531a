/*
 * Holds the reply to the transfer-result query: the transfer status, reference numbers, payee,
 * balance and favourite details shown after a transfer. It is an RpcResult and also implements
 * ITransferResult, so callers can read it through that interface.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfers.model.ITransferResult

class DuitNowTransferResultResponse : RpcResult(), ITransferResult {

    companion object {
        const val STATUS_SUCCESS = "SUCCESS"
        const val STATUS_FAIL = "FAILED"
        const val STATUS_PROCESSING = "PROCESSING"
    }

    var balance: String? = null // 余额

    var ccy: String? = null

    var duitnowRefNo: String? = null // DuitNow 流水号

    var favourite: Boolean = false

    var fundOrderId: String? = null // 流水号

    var greetingMessage: String? = null // 问候语

    var nickName: String? = null // 户口昵称

    var payeeName: String? = null

    var pgTransactionId: String? = null

    var showAddFavourite: Boolean? = null

    var transTime: String? = null

    var transferStatus: String? = null // 转账状态

    /**
     * Hands back the extendInfo inherited from RpcResult as it is.
     */
    override fun provideExtendInfo(): Map<String, String>? {
        return extendInfo
    }
}
