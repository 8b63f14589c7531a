package my.com.dorrevia.payment.common.repository.rest

import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestRequest

/**
 * The cashier pay call sent over ApiSix REST: the channel the main call chose (also as the one
 * entry of the channel list) (the caller's extra params go in the inherited extParams); built by
 * CashierMainResult.toCashierPayRestRequest.
 */
class CashierPayRestRequest : CashierRestRequest() {
    var channelIndex: String? = null
    var channelIndexes: ArrayList<String>? = null
}
