/*
 * Holds the options for one location request and converts them to the plugin's
 * LocationRequestInfo. Every field except timeoutInMillis has a default, so callers must pass it,
 * possibly as null. Conversion copies each field, maps accuracy through LocationServiceAccuracy
 * and replaces a null timeout with 15000 ms.
 */
package my.com.dorrevia.common.serviceprovider.location.model

import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo

data class LocationServiceRequest(
    val isShowGpsDialog: Boolean = false,
    val isShowSystemPermissionDialog: Boolean = true,
    val isShowCustomPermissionDialog: Boolean = false,
    val accuracy: LocationServiceAccuracy = LocationServiceAccuracy.HIGH,
    val isFirstTimeRequest: Boolean = false,
    val timeoutInMillis: Long?,
    val requiredPreciseLocation: Boolean = false
){

    fun toLocationRequestInfo(): LocationRequestInfo {
        return LocationRequestInfo(
            isShowGpsDialog = this.isShowGpsDialog,
            isShowSystemPermissionDialog = this.isShowSystemPermissionDialog,
            isShowCustomPermissionDialog = this.isShowCustomPermissionDialog,
            accuracy = LocationServiceAccuracy.toLocationAccuracy(this.accuracy),
            isFirstTimeRequest = this.isFirstTimeRequest,
            timeoutInMillis = this.timeoutInMillis ?: 15000L,
            requiredPreciseLocation = this.requiredPreciseLocation
        )
    }

}
