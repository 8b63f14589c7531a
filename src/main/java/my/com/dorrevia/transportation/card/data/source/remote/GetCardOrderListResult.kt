/*
 * Reply holding a list of card orders and a searchId, both null until set.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.model.CardOrder

class GetCardOrderListResult : MpResult() {

    var searchId: String? = null
    var orders: List<CardOrder>? = null
}
