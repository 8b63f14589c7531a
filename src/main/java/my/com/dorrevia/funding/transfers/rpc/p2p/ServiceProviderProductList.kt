/*
 * Serializable product entry in a bill query result. Every field is nullable, so readers must
 * handle absent price, code, name and other values.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

class ServiceProviderProductList : Serializable {
    var displayPrice: MoneyView? = null
    var extendInfo: Map<String, String>? = null
    var iconPath: String? = null
    var priceMode: String? = null
    var productCode: String? = null
    var productDescription: String? = null
    var productName: String? = null
    var productType: String? = null
}
