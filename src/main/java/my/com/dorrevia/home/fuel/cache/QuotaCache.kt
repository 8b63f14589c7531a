/*
 * Mutable, serializable holder for one SKU's quota expiry and units.
 */
package my.com.dorrevia.home.fuel.cache

import java.io.Serializable

class QuotaCache : Serializable {


    var skuCode: String? = null
    var expiredTime: String? = null
    var quotaUnits: List<QuotaUnitCache>? = null


}
