/*
 * Holds the fee quote reply: order parameters, the quote in two model forms, quantity, quotation
 * id and the total as a MoneyView.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuoteJson

class GetOrderFeesResult : RpcResult() {


    var orderParams: Map<String, String>? = null

    var priceQuote: OrderPriceQuoteJson? = null

    var priceQuoteInternal: OrderPriceQuote? = null

    /**
     * Defaults to 0 when not set, matching the request's quantity default.
     */
    var quantity: Long = 0

    var quotationId: String? = null

    var totalAmount: MoneyView? = null

}
