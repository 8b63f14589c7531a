/*
 * Fee query that extends the product query with product code, quantity, quotation id and request
 * id.
 */
package my.com.dorrevia.transportation.common.data.source.remote

class GetOrderFeesRequest : QueryProductRequest() {

    var productCode: String? = null

    var quantity = 0L

    var quotationId: String? = null

    var requestId: String? = null

}
