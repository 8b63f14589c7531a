/*
 * Carries the inputs of a transfer request as mutable, mostly nullable fields that callers fill in
 * before use. Subclasses store receiver details through setReceiverInfo into a protected field
 * that is exposed read-only as receiverInfo. getPayeeName derives a display name from
 * transferType, duitNowTxnType and the payee fields.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ProxyUserinfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.member.FaceCheckAble

abstract class TransferParam {

    var money: String? = null
    var senderName: String? = null
    var senderPhoneNo: String? = null
    var senderUserId: String? = null

    var loginId: String? = null
    var sessionId: String? = null
    var pin: String? = null

    var duitNowTxnType: String? = null
    var transferType: String? = null

    var serviceType: String? = null
    var operationType: String? = null
    var toBankName: String? = null
    var remark: String? = null
    var convertAmount: Int? = null
    var paymentDetail: String? = null
    var payeeIsP2pTrader: String? = null
    var isDuitnowOnUs: Boolean = false

    /**
     * Stays null until a subclass sets it, and receiverInfo returns it as is.
     */
    protected var _receiverInfo: ReceiverInfo? = null

    var payeeInfo: PayeeInfo? = null
    var proxyUserInfo: ProxyUserinfo? = null
    var issuingCountry: String? = null
    var qrCode: String? = null
    var rppResult: String? = null
    var face2dStatus: FaceCheckAble? = null
    var showAddFavourite: Boolean = false
    var isFromScan: Boolean = true

    abstract fun setReceiverInfo(info: ReceiverInfo)

    val receiverInfo: ReceiverInfo?
        get() = _receiverInfo

    // Payee name source depends on the transfer type and, for proxy transfers, on whether it is on-us or off-us
    fun getPayeeName(): String {
        if (transferType == "proxy") {
            // Example: OFF_US reads proxyAccName, ON_US reads payeeInfo's userName, and any other
            // value, null included, gives an empty string.
            return when (duitNowTxnType) {
                "OFF_US" -> proxyUserInfo?.proxyAccName ?: ""
                "ON_US" -> payeeInfo!!.userName ?: ""
                else -> ""
            }
        }
        // Every other transfer type, null included, falls back to payeeInfo's userName, with an
        // empty string for a missing name.
        return if (transferType == "account") {
            proxyUserInfo?.receiverAccountName ?: ""
        } else {
            payeeInfo?.userName ?: ""
        }
    }
}
