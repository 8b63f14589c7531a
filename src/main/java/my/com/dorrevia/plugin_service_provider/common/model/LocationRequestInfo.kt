/*
 * Settings for one location request; by default only the system permission dialog is shown,
 * accuracy is HIGH and the timeout is 15,000 ms.
 */
package my.com.dorrevia.plugin_service_provider.common.model

data class LocationRequestInfo(val isShowGpsDialog: Boolean = false,
                               val isShowSystemPermissionDialog: Boolean = true,
                               val isShowCustomPermissionDialog: Boolean = false,
                               val accuracy: LocationAccuracy = LocationAccuracy.HIGH,
                               val isFirstTimeRequest: Boolean = false,
                               val timeoutInMillis: Long = 15_000L,
                               val requiredPreciseLocation: Boolean = false
                               ) {
        /**
         * Keeps just the three permission flags, in constructor order; the GPS dialog, accuracy,
         * timeout and precise-location settings are not passed on.
         */
        fun toPermissionRequest() : PermissionRequest {
                return PermissionRequest(isShowSystemPermissionDialog, isShowCustomPermissionDialog, isFirstTimeRequest)
        }
}
