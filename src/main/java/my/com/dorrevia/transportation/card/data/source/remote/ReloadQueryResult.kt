/*
 * Reply to queryReload giving txnStatus for txnId; the companion holds the five status strings
 * declared here for comparing against txnStatus.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult

class ReloadQueryResult : MpResult() {
    var txnId: String? = null
    var txnStatus: String? = null

    companion object {
        const val TXN_STATUS_PAID = "PAID"
        const val TXN_STATUS_SUCCESS = "SUCCESS"
        const val TXN_STATUS_FAILED = "FAILED"
        const val TXN_STATUS_RECEIVED = "RECEIVED"
        const val TXN_STATUS_ACCEPTED = "ACCEPTED"
    }
}
