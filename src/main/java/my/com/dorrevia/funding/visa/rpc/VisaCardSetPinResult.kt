/*
 * Result of a set-PIN call, giving the card id and the card's status string.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardSetPinResult : RpcResult() {
    /**
     * 卡标识 ID
     */
    var cardId = ""

    /**
     * 卡片状态
     */
    var cardStatus = ""
}
