package my.com.dorrevia.common.serviceprovider.location

import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceResponse

/**
 * Receives results from LocationServiceProvider; each method relays the matching ILocationCallback
 * event, with responses converted to service-layer models.
 */
interface ILocationServiceCallback {
    /**
     * For getLocation failure callBack
     * @param errorCode
     * @param errorMessage
     */
    fun onGetLocationFailed(errorCode: String, errorMessage: String)

    /**
     * Location Updated callback, result current location
     * @param locationServiceResponse
     */
    fun onLocationUpdated(locationServiceResponse: LocationServiceResponse)

    /**
     * Permission Denied CallBack
     * @param isNavigatedToSetting whether the user was navigated to the settings screen
     */
    fun onPermissionDenied(isNavigatedToSetting: Boolean)
}
