/*
 * Login request that adds the id of the card whose history is queried.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class CardHistoryQueryRequest : MpLoginRequest() {
    var cardId: String? = null
}
