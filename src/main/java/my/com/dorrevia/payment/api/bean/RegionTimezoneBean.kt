/*
 * Serializable holder for one region's code, name, continent, city list and nationality, with each
 * field mapped by fastjson to the JSON key of the same name.
 */
package my.com.dorrevia.payment.api.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RegionTimezoneBean : Serializable
{
    @JSONField(name = "regionCode")
    var regionCode: String? = null

    @JSONField(name = "regionName")
    var regionName: String? = null

    @JSONField(name = "continent")
    var continent: String? = null

    // Held as one string rather than a list, so any splitting is left to callers.
    @JSONField(name = "citylist")
    var citylist: String? = null

    @JSONField(name = "nationality")
    var nationality: String? = null
}
