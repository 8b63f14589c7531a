/*
 * Holds the reply of an order list call: a search id and the matching orders, both possibly null.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.model.Order

open class GetOrderListResult: MpResult() {
    var searchId: String? = null
    var orders: List<Order>? = null
}
