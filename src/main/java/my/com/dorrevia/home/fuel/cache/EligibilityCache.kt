/*
 * Cached eligibility flag plus a quota list, with the flag's JSON name fixed to "isEligible" for
 * fastjson.
 */
package my.com.dorrevia.home.fuel.cache

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class EligibilityCache : Serializable {
    @JSONField(name = "isEligible")
    var isEligible: Boolean? = null
    var quotas: List<QuotaCache>? = null
}
