/*
 * Fetches the device's current location through Huawei Mobile Services and reports the outcome to
 * an ILocationCallback. getCurrentLocation first checks that the services are available, then
 * converts the requested accuracy and tries each retrieval method in order. The request timeout is
 * split evenly among the methods, and only the first value each method's flow emits is used. A
 * success becomes a LocationResponse with age and mock flag and ends the search, while failures
 * are logged and only the last method's failure reaches the callback. Every log goes to
 * crashlyticsLogW, and also to the server when a key is given.
 */
package my.com.dorrevia.location

import android.location.Location

import androidx.activity.ComponentActivity
import androidx.annotation.RequiresPermission

import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationServices

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

import my.com.dorrevia.location.retrieval_method.GetCurrentLocationRetrievalImpl
import my.com.dorrevia.plugin_service_provider.common.AndroidVersionUtils
import my.com.dorrevia.plugin_service_provider.common.ILocationAccuracyConvertor
import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo
import my.com.dorrevia.plugin_service_provider.common.model.LocationResponse
import my.com.dorrevia.plugin_service_provider.common.utils.ServiceProviderLogUtils
import my.com.dorrevia.plugin_service_provider.location.ILocationService
import my.com.dorrevia.plugin_service_provider.location.LocationPermissionHandler

private const val TAG = "HuaweiLocationService"

/**
 * Every collaborator except the activity has a default built from that activity, so a caller can
 * construct it from the activity alone.
 */
internal class LocationServiceImpl (
    private val componentActivity: ComponentActivity,
    private val locationDispatcher : CoroutineDispatcher = Dispatchers.Main,
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(componentActivity),
    private val locationPermissionHandler: LocationPermissionHandler = LocationPermissionHandler(
        componentActivity,
    ),
    private val locationAccuracyConvertor: ILocationAccuracyConvertor = LocationAccuracyConvertorImpl(),
): ILocationService {


    private fun handleHuaweiServiceNotAvailable(
        locationCallback: ILocationCallback,
    ){
        updateLog(
            "TNGAPP.FUSED_LOCATION.HUAWEI_SERVICE_NOT_AVAILABLE",
            "Huawei Services not available"
        )
        // The callback gets a fixed code and message, and the caller returns without trying any
        // retrieval method.
        locationCallback.onGetLocationFailed(
            "AD0001",
            "Huawei Services not available",
        )
    }

    private fun handleSuccessResult(
        location: Location,
        accuracy: LocationAccuracy,
        locationCallback: ILocationCallback,
        methodClassName: String
    ) {
        val locationTime = location.time
        val currentTimeMillis = System.currentTimeMillis()
        // The age is device time minus fix time, for example 1,700,000,005,500 minus
        // 1,700,000,000,000 gives 5,500 ms. It is negative if the fix is stamped ahead of the
        // device clock.
        val locationAge = currentTimeMillis - locationTime

        updateLog(
            "TNGAPP.FUSED_LOCATION.LOCATION_AGE_INFO",
            "Location age in milliseconds: $locationAge",
            mapOf(
                "currentTimeStamp" to currentTimeMillis.toString(),
                "locationTimeInTimestamp" to locationTime.toString(),
                "method" to methodClassName,
            ),
        )

        val isMock = verifyIsMock(location)

        // The accuracy reported is the caller's requested LocationAccuracy, not the converted
        // value. The age in seconds uses integer division, so 5,500 ms becomes 5.
        locationCallback.onLocationUpdated(
            LocationResponse(
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                accuracy = accuracy,
                isMock = isMock,
                locationRecordedTimeStamp = locationTime,
                locationAgeInSeconds = locationAge / 1000,
            ),
        )
    }

    private fun updateLog(
        key: String?,
        message: String,
        extraInfo: Map<String, String> = emptyMap(),
    ) {
        // The breadcrumb is always written; a null key skips only the server log.
        ServiceProviderLogUtils.crashlyticsLogW(message)
        key?.let {
            ServiceProviderLogUtils.logToServer(
                key = it,
                message = message,
                extraInfo = extraInfo,
            )
        }
    }

    private fun verifyHuaweiServiceAvailable() : Boolean {
        return try {
            val availability = HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(componentActivity)
            // Any result code other than SUCCESS counts as unavailable, and a thrown exception is
            // logged and also returns false rather than propagating.
            availability == com.huawei.hms.api.ConnectionResult.SUCCESS
        } catch (exception: Exception) {
            updateLog(
                key = "TNGAPP.HUAWEI_SERVICES.CHECK_AVAILABILITY.EXCEPTION",
                message = "Exception when checking Google Play Services availability: ${exception.message}",
            )
            false
        }
    }

    private fun verifyIsMock(location: Location): Boolean {
        // Location.isMock exists from API 31 (Android S); older releases use isFromMockProvider.
        return if (AndroidVersionUtils.isAtLeastS()) {
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }

    /**
     * The caller must already hold either fine or coarse location permission before calling.
     */
    @RequiresPermission(
        anyOf = [
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        ],
    )
    override suspend fun getCurrentLocation(
        locationRequestInfo: LocationRequestInfo,
        locationCallback: ILocationCallback,
    ){
        if (!verifyHuaweiServiceAvailable()) {
            handleHuaweiServiceNotAvailable(locationCallback)
            return
        }

        // The list holds one method, so it receives the whole timeout and its failure is the one
        // reported.
        val methods = listOf(
            GetCurrentLocationRetrievalImpl(
                fusedLocationClient = fusedLocationClient,
                locationDispatcher = locationDispatcher,
                componentActivity = componentActivity,
            ),
        )

        val convertedAccuracy = locationAccuracyConvertor.convertAccuracy(locationRequestInfo.accuracy)
        // Integer division drops the remainder, so 10,000 ms over three methods would give 3,333
        // ms each. A timeout of 0 gives every method 0.
        val timeoutPerMethod = locationRequestInfo.timeoutInMillis / methods.size

        // Try each retrieval method in turn; failure is reported only when the last one fails
        for (i in methods.indices) {
            val method = methods[i]
            // first() suspends until the method's flow emits and ignores anything emitted after
            // that.
            when (val result = method.getLocation(
                accuracy = convertedAccuracy,
                locationRequest = locationRequestInfo,
                timeout = timeoutPerMethod,
            ).first()) {
                is LocationInternalResult.Failed -> {

                    updateLog(
                        key = result.errorLogKey,
                        message = result.errorMessage + " method = ${method::class.simpleName}",
                    )
                    // Failures before the last method are only logged, and the loop moves on to
                    // the next method.
                    if (i == methods.size - 1)
                        locationCallback.onGetLocationFailed(
                            errorCode = result.errorCode,
                            errorMessage = result.errorMessage,
                        )
                }
                is LocationInternalResult.Success -> {
                    handleSuccessResult(
                        location = result.location,
                        accuracy = locationRequestInfo.accuracy,
                        locationCallback = locationCallback,
                        methodClassName = method::class.simpleName.toString(),
                    )
                    // Returning here stops any later method from running after a successful fix.
                    return
                }
            }
        }
    }

    override fun requestLocationPermission(requiredPreciseLocation: Boolean) {
        // Permission requests are handed entirely to LocationPermissionHandler.
        locationPermissionHandler.requestLocationPermission(requiredPreciseLocation)

    }
}
