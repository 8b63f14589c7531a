/*
 * Extends the order list result with state and country master-data lists, either of which may be
 * null.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.transportation.common.data.model.CustomerMasterData

class GetRfidOrderListResult : GetOrderListResult() {
    var states: List<CustomerMasterData>? = null
    var countries: List<CustomerMasterData>? = null
}
