/*
 * One price entry for a SKU code, with market price, subsidy price and effective date kept as
 * strings.
 */
package my.com.dorrevia.home.fuel.api

import java.io.Serializable

data class FuelPricing(
    val skuCode: String? = null,
    val marketPrice: String? = null,
    val subsidyPrice: String? = null,
    val effectiveDate: String? = null
) : Serializable
