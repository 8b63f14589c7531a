/*
 * Adapts the plugin's LocationRetrieval to the app's own request, response and accuracy types. A
 * caller first registers an ILocationServiceCallback with addLocationServiceCallBack, then calls
 * getCurrentLocation. That call fills a missing timeout from configuration, converts the request
 * to a LocationRequestInfo and passes it on. Results come back through an ILocationCallback
 * adapter, which converts each LocationResponse and forwards failures and permission denials
 * unchanged to the registered listener.
 */
package my.com.dorrevia.common.serviceprovider.location

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.aliservice.amcs.locationTimeoutValueInSeconds
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceAccuracy
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceRequest
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceResponse
import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.INavigateSettingCustomDialog
import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy
import my.com.dorrevia.plugin_service_provider.common.model.LocationResponse
import my.com.dorrevia.plugin_service_provider.location.LocationRetrieval

private const val TAG = "LOCATION_SERVICE"

class LocationServiceProvider (
    private val componentActivity: ComponentActivity,
    private val navigateSettingCustomDialog: INavigateSettingCustomDialog,
    private val coroutineScope: CoroutineScope,
    private val locationRetrieval: LocationRetrieval = LocationRetrieval(
        componentActivity,
        coroutineScope,
        navigateSettingCustomDialog = navigateSettingCustomDialog
    ),
) {

    /**
     * Lateinit: if the adapter receives an event before addLocationServiceCallBack has set this
     * field, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var  locationServiceCallback: ILocationServiceCallback

    companion object {
        /**
         * Read on first use, then cached and shared by every instance, so later changes to the
         * configured value are not seen.
         */
        private val timeoutValueInSeconds by lazy {
            locationTimeoutValueInSeconds
        }
    }

    /**
     * Fallback for when the request's timeout is null, but timeout is required
     * For other values like accuracy, default is taken care of
     */
    private fun LocationServiceRequest.buildTimeOut(): LocationServiceRequest {
        // A null timeout is filled from the configured seconds, so for example 20 becomes 20000
        // ms. A non-null value, even zero, is kept as given.
        if (this.timeoutInMillis == null) {
            return this.copy(timeoutInMillis = timeoutValueInSeconds * 1000)
        }
        return this
    }

    /**
     * Maps each plugin accuracy to the app constant of the same name. With no else branch, the
     * when must cover every constant.
     */
    private fun LocationAccuracy.convertToLocationServiceAccuracy():LocationServiceAccuracy {
        return when (this) {
            LocationAccuracy.HIGH -> {
                LocationServiceAccuracy.HIGH
            }

            LocationAccuracy.BALANCED -> {
                LocationServiceAccuracy.BALANCED
            }

            LocationAccuracy.LOW_POWER -> {
                LocationServiceAccuracy.LOW_POWER
            }

            LocationAccuracy.PASSIVE -> {
                LocationServiceAccuracy.PASSIVE
            }
        }
    }

    /**
     * Each call builds a new adapter. It reads locationServiceCallback when an event fires, so it
     * forwards to whichever listener was registered last.
     */
    private fun locationRetrievalCallback() = object : ILocationCallback{
            override fun onGetLocationFailed(errorCode: String, errorMessage: String) {
                locationServiceCallback.onGetLocationFailed(errorCode, errorMessage)
            }

            override fun onLocationUpdated(locationResponse: LocationResponse) {
                locationServiceCallback.onLocationUpdated(locationResponse.toLocationServiceResponse())
            }

            override fun onPermissionDenied(isNavigatedToSetting: Boolean) {
                locationServiceCallback.onPermissionDenied(isNavigatedToSetting)
            }
        }

    private fun LocationResponse.toLocationServiceResponse(): LocationServiceResponse {
        return LocationServiceResponse(
            latitude = this.latitude,
            longitude = this.longitude,
            accuracy = this.accuracy.convertToLocationServiceAccuracy(),
            isMock = this.isMock,
            locationRecordedTimeStamp = this.locationRecordedTimeStamp,
            locationAgeInSeconds = this.locationAgeInSeconds
        )
    }

    /**
     * Add listener to receive callback from [getCurrentLocation]
     * @param locationCallback Location callback
     */

    fun addLocationServiceCallBack(locationCallback: ILocationServiceCallback){
        // Set before the adapter is registered, so the listener exists if a result arrives right
        // away.
        this.locationServiceCallback = locationCallback
        locationRetrieval.addLocationCallBack(locationRetrievalCallback())
    }

    /**
     * Fetch Current Location
     * @param locationServiceRequest locationServiceRequest object
     */

    fun getCurrentLocation(locationServiceRequest: LocationServiceRequest){
        // The timeout is filled here, so the 15000 ms fallback in toLocationRequestInfo is not
        // reached on this path.
        locationRetrieval.getCurrentLocation(
            locationServiceRequest.buildTimeOut().toLocationRequestInfo()
            )
    }
}
