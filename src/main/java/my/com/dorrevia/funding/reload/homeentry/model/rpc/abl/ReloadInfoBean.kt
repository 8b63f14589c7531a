/*
 * Reload details shared by AblPayResponse and AblPayQueryResponse; reloadStatus drives
 * AblPayQueryPollingProcessor.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import java.io.Serializable

class ReloadInfoBean : Serializable {
    var reloadStatus: String? = null
    /**
     * Int fields default to 0, so an absent value looks the same as a real zero.
     */
    var paymentId: Int = 0
    var reloadType: String? = null
    var clientOrderId: String? = null
    var amount: Int = 0
    var ccy: String? = null
    var txnDateTime: String? = null
    var transactionId: String? = null
    var errorDesc: String? = null
}
