package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView

/**
 * Result of polling for the outcome of a money packet create call.
 */
class CreateResultRpcResult : RpcResult() {

    /**
     * The status of the result.
     */
    var activityStatus: String? = null

    /**
     * 入口收到red packet id
     */
    var activityId: String? = null

    /**
     * prefer amount
     */
    var amount: MoneyView? = null

    /**
     * The number of chai successful red packets
     */
    var receiverCount: Int = 0

    //红包类型
    var type: String? = null

    //expiration date
    var expiryDate: String? = null

    //sender of the red packet
    var senderName: String? = null

    //The wishing words of the red envelope
    var wishMessage: String? = null

    // 短域名
    var shortenUrl: String? = null

    // 加密连接
    var encryptedUrl: String? = null

    // fundOrderId
    var fundOrderId: String? = null
}
