/*
 * Extends the top-up pay request with freshly entered card details, save choices and several
 * channel indexes; both mutable flags start false, and isDuplicateCard's field is JVM-transient.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import kotlin.jvm.Transient

class TopUpPayWithNewCardRequest(
    channelIndex: String,
    val channelIndexes: List<String>,
    amount: String,
    requestId: String,
    val bankCardNo: String,
    val expirationYear: String,
    val expirationMonth: String,
    val securityCode: String,
    val saveCard: Boolean,
    intentCurrencyCode: String,
    val saveTopupPayCard: Boolean,
    @Transient var isDuplicateCard: Boolean = false,
    var needRiskVerify: Boolean = false
) : TopUpPayRequest(channelIndex, amount, requestId, intentCurrencyCode)
