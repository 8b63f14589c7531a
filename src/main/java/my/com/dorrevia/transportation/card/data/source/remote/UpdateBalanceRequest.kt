/*
 * Login-scoped request for updating a card's balance, in which every field, including balance and
 * both dates, is a nullable string.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class UpdateBalanceRequest : MpLoginRequest() {
    var cardId: String? = null
    var balance: String? = null
    var expiryDate: String? = null
    var balanceUpdatedDateTime: String? = null
    var requestId: String? = null
}
