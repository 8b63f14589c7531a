/*
 * Carries paging and search parameters for an order-list call on MpLoginRequest.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class GetOrderListRequest : MpLoginRequest() {
    /**
     * All values are strings, and this one starts as "0".
     */
    var fetchMasterData: String = "0"
    var page: String? = null
    var maxResult: String? = null
    var searchId: String? = null
}
