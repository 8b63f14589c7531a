/*
 * Describes one billed product; the price is kept as a string, the currency defaults to MYR and
 * the quantity defaults to zero.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

data class BillProductInfo(
    var bizProductCode: String? = null,
    var sellingPrice: String? = null,
    var intentCurrencyCode: String? = "MYR",
    var quantity: Int = 0,
    var extendInfo: Map<String, String>? = null
): Serializable{}
