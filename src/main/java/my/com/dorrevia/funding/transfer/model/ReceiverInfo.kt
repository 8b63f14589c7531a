/*
 * Collects all data about one transfer recipient: the transfer type, the DuitNow proxy value and
 * ID type, payee and proxy user details, the chosen Bank and display fields. receiverName and
 * receiverNumber are recomputed on every read from transferType and duitNowTxnType, picking from
 * proxyUserinfo, payeeInfo or duitnowProxyValue, so assigning them has no visible effect.
 */
package my.com.dorrevia.funding.transfer.model

import java.io.Serializable

class ReceiverInfo : Serializable {
    var transferType: String? = null
    var duitnowTransferType: TransferType? = null
    var duitnowProxyValue: String? = null
    var duitnowIdType: DuitnowId? = null
    var payeeInfo: PayeeInfo? = null
    var proxyUserinfo: ProxyUserinfo? = null

    var remark: String? = null
    var showAddFavourite: Boolean? = false
    var duitNowTxnType: String? = null
    var duitNowAccountId: String? = null
    // Derived from the transfer type; the stored value is not read back
    var receiverName = ""
        get() {
            // A proxy transfer takes its name from proxyAccName when OFF_US and from the payee's
            // userName when ON_US. Any other type, including CBR_OFF_US, gets an empty name.
            if (TYPE_DUITNOW_PROXY_TRANSFER == transferType) {
                return if (DuitNowTxnType.OFF_US == duitNowTxnType) {
                    proxyUserinfo?.proxyAccName ?: ""
                } else if (DuitNowTxnType.ON_US == duitNowTxnType) {
                    payeeInfo?.userName ?: ""
                } else {
                    ""
                }
            }
            if (TYPE_DUITNOW_ACCOUNT_TRANSFER == transferType) {
                return proxyUserinfo?.receiverAccountName ?: ""
            }
            // Wallet transfers and any unrecognised transferType fall back to the payee's name.
            return payeeInfo?.userName ?: ""
        }
    var receiverNumber: String? = ""
        get() {
            if (TYPE_DUITNOW_PROXY_TRANSFER == transferType) {
                // Returns duitnowProxyValue, which may be null, only for OFF_US or ON_US;
                // CBR_OFF_US gives "".
                return if (DuitNowTxnType.OFF_US == duitNowTxnType || DuitNowTxnType.ON_US == duitNowTxnType) duitnowProxyValue else ""
            }
            if (TYPE_DUITNOW_ACCOUNT_TRANSFER == transferType) {
                return proxyUserinfo?.receiverAccountNo ?: ""
            }
            return payeeInfo?.mobileNo ?: ""
        }
    var localName: String? = null
    var localAvatar: String? = null
    var nickName: String? = null
    var amount: String? = null
    var onUsTarget: String? = null
    var tnguserId: String? = null
    var tngloginId: String? = null
    var selectedBank: Bank? = null
    var hideMobileNumber = false
    var favourite = false
    var groupId: String? = null

    companion object {
        const val TYPE_WALLET_TRANSFER = "normal"
        const val TYPE_DUITNOW_ACCOUNT_TRANSFER = "account"
        const val TYPE_DUITNOW_PROXY_TRANSFER = "proxy"
    }
}
