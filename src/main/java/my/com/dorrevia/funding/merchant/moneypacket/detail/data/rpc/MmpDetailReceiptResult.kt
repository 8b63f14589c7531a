/*
 * Result of the receipt call: top-level identifiers and a sendEmailSuccess flag, with the packet's
 * details held in the nested MerchantMoneyPacketReceiptInfo.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView

class MmpDetailReceiptResult: RpcResult() {

    var merchantId: String? = null

    /**
     * This is a nullable Boolean, so a missing value stays null and differs from false; callers
     * must handle all three states.
     */
    var sendEmailSuccess: Boolean? = null

    var userId: String? = null

    var merchantMoneyPacket: MerchantMoneyPacketReceiptInfo? = null


    /**
     * Implements Serializable so it can go through Java serialization; amounts use MoneyView,
     * while quantities and times stay strings that callers must parse themselves.
     */
    class MerchantMoneyPacketReceiptInfo : Serializable {
        var claimedAmount: MoneyView? = null
        var claimedQuantity: String? = null
        var classification: String? = null
        var createTime: String? = null
        var creator: String? = null
        var expiryTime: String? = null
        var fee: MoneyView? = null
        var merchantMoneyPacketId: String? = null
        var merchantMoneyPacketStatus: Int? = null
        var merchantName: String? = null
        var outletName: String? = null
        var reference: String? = null
        var roi: MoneyView? = null
        var totalAmount: MoneyView? = null
        var totalQuantity: String? = null
        var transactionNo: String? = null
    }

}
