/*
 * One page of e-wallet transactions; hasNextPage reads false unless it is set, so an unset flag
 * looks like the last page.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.card.data.model.CardHistory

class EWalletHistoryQueryResult : MpResult() {

    var txnList: ArrayList<CardHistory>? = null
    var page: String? = null
    var maxResult: String? = null
    var hasNextPage: Boolean = false
}
