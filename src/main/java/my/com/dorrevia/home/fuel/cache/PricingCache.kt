/*
 * Mutable, Java-serializable holder for one fuel SKU's prices and effective date.
 */
package my.com.dorrevia.home.fuel.cache

import java.io.Serializable

class PricingCache : Serializable {


    var skuCode: String? = null
    var marketPrice: String? = null
    var subsidyPrice: String? = null
    var effectiveDate: String? = null

    

}
