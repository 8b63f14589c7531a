/*
 * Adds request, quotation and product codes to QueryProductRequest; quantity defaults to 0.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

class GetOrderFeesRequest : QueryProductRequest() {
    var requestId: String? = null
    var quotationId: String? = null
    var productCode: String? = null
    var quantity: Long = 0
}
