/*
 * Request body for turning PayDirect on or off for a card, with a security id.
 */
package my.com.dorrevia.transportation.paydirect.data.source

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class PayDirectManageRequest : MpLoginRequest() {
    var bizSecurityId: String? = null

    var cardId: String? = null

    var payDirectEnabled = false
}
