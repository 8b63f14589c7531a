/*
 * Defines the app-side accuracy levels, one for each plugin LocationAccuracy constant of the same
 * name. The companion converts an app value to the plugin value for outgoing requests, and
 * LocationServiceProvider does the reverse for incoming responses.
 */
package my.com.dorrevia.common.serviceprovider.location.model

import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy

enum class LocationServiceAccuracy {
    HIGH,
    BALANCED,
    LOW_POWER,
    PASSIVE;

    companion object {
        fun toLocationAccuracy(locationServiceAccuracy: LocationServiceAccuracy):LocationAccuracy{
            return when(locationServiceAccuracy){
                LocationServiceAccuracy.HIGH -> {
                    LocationAccuracy.HIGH
                }
                LocationServiceAccuracy.BALANCED -> {
                    LocationAccuracy.BALANCED
                }
                LocationServiceAccuracy.LOW_POWER -> {
                    LocationAccuracy.LOW_POWER
                }
                LocationServiceAccuracy.PASSIVE -> {
                    LocationAccuracy.PASSIVE
                }
            }
        }
    }
}
