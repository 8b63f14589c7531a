/*
 * Extends the order list request with a text flag defaulting to "0".
 */
package my.com.dorrevia.transportation.common.data.source.remote

class GetRfidOrderListRequest : GetOrderListRequest() {
    var fetchMasterData: String = "0"
}
