/*
 * Holds the fee quote for an order on top of RpcResult: a quotation id, order parameters, a total
 * amount, the quote in two forms and a quantity.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.transportation.rfid.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.rfid.data.model.OrderPriceQuoteJson

class GetOrderFeesResult : RpcResult() {
    var quotationId: String? = null
    var orderParams: String? = null
    var totalAmount: MoneyView? = null
    var priceQuote: OrderPriceQuoteJson? = null
    var priceQuoteInternal: OrderPriceQuote? = null
    /**
     * Starts at 0 and, unlike the other fields, is never null.
     */
    var quantity: Long = 0L
}
