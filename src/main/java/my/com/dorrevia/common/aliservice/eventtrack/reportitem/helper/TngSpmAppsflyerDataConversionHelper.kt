/*
 * Seeds SPM data with attribution fields read from the default shared preferences, where they are
 * stored as a JSON object string under appsflyer_attribution_data.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper

import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.fromJson

internal class TngSpmAppsflyerDataConversionHelper : TngSpmDataConversionHelper() {
    override fun commonData(): MutableMap<String, Any> {
        val data = SharedPreferencesFactory.getDefault()
            .getString("appsflyer_attribution_data", "")
        val map: MutableMap<String, Any> =
            HashMap()
        // A null or empty stored value yields the empty map, so getSPMData then carries only the
        // caller's extendData.
        if (data != null && data.isNotEmpty()) {
            val rawAttributionData = fromJson(
                data,
                MutableMap::class.java
            )
            @Suppress("UNCHECKED_CAST")
            return rawAttributionData as MutableMap<String, Any>
        }
        return map
    }
}
