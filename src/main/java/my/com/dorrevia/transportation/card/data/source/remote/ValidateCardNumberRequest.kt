/*
 * Login-scoped request carrying only the card id to validate, defaulting to null.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class ValidateCardNumberRequest : MpLoginRequest() {
    var cardId: String? = null
}
