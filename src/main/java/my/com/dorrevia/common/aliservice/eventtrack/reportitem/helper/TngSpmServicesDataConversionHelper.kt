/*
 * Supplies no global fields: each call returns a new empty map.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper

internal class TngSpmServicesDataConversionHelper : TngSpmDataConversionHelper() {
    override fun commonData(): MutableMap<String, Any> {
        return HashMap()
    }
}
