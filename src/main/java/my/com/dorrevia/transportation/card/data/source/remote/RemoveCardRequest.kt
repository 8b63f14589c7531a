/*
 * Request sent by removeCard, naming the card to delink by cardId.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class RemoveCardRequest : MpLoginRequest() {

    var cardId: String? = null

}
