/*
 * Extends TransferParam so that one setReceiverInfo call copies a receiver's DuitNow details into
 * the parameter: transfer type, DuitNow type, payee and proxy info, bank name and issuing country.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.funding.transfer.model.ReceiverInfo

class DuitNowTransferParam : TransferParam() {

    override fun setReceiverInfo(info: ReceiverInfo) {
        _receiverInfo = info
        transferType = info.transferType
        duitNowTxnType = info.duitNowTxnType
        this.payeeInfo = info.payeeInfo
        this.proxyUserInfo = info.proxyUserinfo
        // If no bank is selected, the bank name becomes an empty string rather than null.
        toBankName =
            if (_receiverInfo?.selectedBank != null) _receiverInfo?.selectedBank?.name else ""
        // issuing country is only updated when proxy user info is present
        if (_receiverInfo?.proxyUserinfo != null) {
            issuingCountry = _receiverInfo?.proxyUserinfo?.issuingCountry
        }
    }
}
