package my.com.dorrevia.transportation.card.bridge

import my.com.dorrevia.transportation.card.bridge.common.Response

//handle tngdGetTNGCardList Bridge response success to H5
class GetTNGCardListSuccess() : Response() {
    /**
     * Both fields are filled by the bridge before it replies.
     */
    var maxCardLimit : Int? = null
    var cardList : List<CardDTO>? = null
}
