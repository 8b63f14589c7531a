/*
 * Request for one card's e-wallet transaction history, limited by a date range and paged; every
 * field is a nullable string.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class EWalletHistoryQueryRequest : MpLoginRequest() {

    var cardId: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var maxResult: String? = null
    var page: String? = null
}
