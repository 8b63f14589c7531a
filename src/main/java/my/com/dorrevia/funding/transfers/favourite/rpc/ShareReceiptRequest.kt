/*
 * Request for shareReceipt that identifies the transaction by txnRefNumber; both fields may be
 * null.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class ShareReceiptRequest : MpRequest() {
    var userId: String? = null
    var txnRefNumber: String?= null
}
