/*
 * Reply to getCardList; cardList stays null unless the response fills it.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.card.data.model.Card

class GetCardListResult : MpResult() {

    var cardList: ArrayList<Card>? = null
}
