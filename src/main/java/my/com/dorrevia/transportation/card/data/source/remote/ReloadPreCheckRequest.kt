/*
 * Request sent by reloadPreCheck, naming the card to check by cardId.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class ReloadPreCheckRequest : MpLoginRequest() {

    var cardId: String? = null
}
