/*
 * Request to email a card statement for a date range; it is open so the V2 request can inherit all
 * fields.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class EmailCardStatementRequest : MpLoginRequest() {

    var cardId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var email: String? = null
}
