/*
 * Parameters for the ablPay call; the last four default to null when omitted.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AblPayRequest(
    val userId: String,
    sessionId: String,
    val clientOrderId: String,
    val ccy: String,
    val amount: String,
    val reloadType: String,
    val cardType: String,
    val cardNo: String? = null,
    val tokenId: String? = null,
    val ccNo: String? = null,
    val paymentId: String? = null,
) : MpRequest() {
    /**
     * sessionId is a plain constructor parameter rather than a property, so it is copied into the
     * sessionId inherited from MpRequest.
     */
    init {
        this.sessionId = sessionId
    }
}
