package my.com.dorrevia.transportation.card.bridge

import my.com.dorrevia.transportation.card.bridge.common.ErrorResponse

//handle tngdGetTNGCardList Bridge response error to H5
class GetTNGCardListFail : ErrorResponse() {
    /**
     * Sent on failure too so H5 keeps the card limit.
     */
    var maxCardLimit : Int? = null
}
