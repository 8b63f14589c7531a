/*
 * Base link-card request with cardId, name, referralCode and bizScene; it is open so
 * Ev2LinkCardRequest can extend it.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class LinkCardRequest : MpLoginRequest() {

    var cardId: String? = null
    var name: String? = null
    var referralCode: String? = null
    var bizScene: String? = null
}
