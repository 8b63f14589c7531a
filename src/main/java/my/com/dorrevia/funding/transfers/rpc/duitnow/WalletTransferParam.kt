/*
 * Stores a ReceiverInfo and copies its transfer type, payee and proxy data into the fields that
 * getPayeeName reads.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.funding.transfer.model.ReceiverInfo

class WalletTransferParam : TransferParam() {

    override fun setReceiverInfo(info: ReceiverInfo) {
        _receiverInfo = info

        transferType = info.transferType
        payeeInfo = info.payeeInfo
        proxyUserInfo = info.proxyUserinfo
    }
}
