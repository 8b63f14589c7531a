package my.com.dorrevia.plugin_service_provider.common

import my.com.dorrevia.plugin_service_provider.common.model.LocationResponse

/**
 * Location callback interface:
 * onGetLocationFailed is the callback when location is failed,
 * onLocationUpdated is the callback when location is successful.
 */
interface ILocationCallback {

    /**
     * This is called when the location cannot be obtained and there is no permission problem.
     */
    fun onGetLocationFailed(errorCode: String, errorMessage: String)
    fun onLocationUpdated(locationResponse: LocationResponse)
    /**
     * The flag tells whether the user was sent to system settings.
     */
    fun onPermissionDenied(isNavigatedToSetting: Boolean)
}
