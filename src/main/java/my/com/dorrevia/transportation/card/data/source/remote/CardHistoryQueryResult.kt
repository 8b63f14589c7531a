/*
 * Response for the card history query; transactions holds CardHistory entries and is nullable.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.card.data.model.CardHistory

class CardHistoryQueryResult : MpResult() {
    var transactions: ArrayList<CardHistory>? = null
}
