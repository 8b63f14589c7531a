/*
 * Holds an order-list response: orders, country and state master data, and a search id.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.CustomerMasterData
import my.com.dorrevia.transportation.rfid.data.model.Order

class GetOrderListResult : MpResult() {
    var orders: List<Order>? = null
    var countries: List<CustomerMasterData>? = null
    var states: List<CustomerMasterData>? = null
    /**
     * GetOrderListRequest has a searchId field of the same name.
     */
    var searchId: String? = null
}
