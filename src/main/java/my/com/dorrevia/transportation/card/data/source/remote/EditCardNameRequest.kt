/*
 * Request to rename a card, naming it by cardId with the new name.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class EditCardNameRequest : MpLoginRequest() {

    var cardId: String? = null
    var name: String? = null

}
