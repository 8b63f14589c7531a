/*
 * Holds the outcome of one transfer as mutable fields: identifiers and reference numbers, status,
 * messages and error details, payee and favourite data, and the TransferParam it refers to.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.funding.transfers.model.TNTConversionBreakdown

class TransferResult {

    var transactionId: String? = null
    var greetingMessage: String? = null
    var transactionTime: String? = null
    var status: Int = 0
    var defaultMessage: String? = null
    var tntConversionBreakdown: TNTConversionBreakdown? = null
    var param: TransferParam? = null
    var duitnowRefNo: String? = null
    var transactionRefNo: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var payeeName: String? = null
    var showAddFavourite: Boolean? = null
    var favourite: Boolean = false
    var nickName: String? = null
    var pgTransactionId: String? = null
    var hasCashback: Boolean = false
}
