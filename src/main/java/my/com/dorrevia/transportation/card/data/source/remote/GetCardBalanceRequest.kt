/*
 * Request sent by getCardBalance, naming the card by cardId.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class GetCardBalanceRequest : MpLoginRequest() {

    var cardId: String? = null

}
