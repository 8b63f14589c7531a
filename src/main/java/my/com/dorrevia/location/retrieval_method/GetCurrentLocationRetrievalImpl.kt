/*
 * Fetches one device location through the HMS fused location client and exposes it as a flow of
 * LocationInternalResult. getLocation first checks the location settings for a one-update request.
 * Only when both usability flags pass does it register a callback built by callback, which sends
 * one result and closes the flow's channel. The registered callback is kept in hmsLocationCallback
 * so that awaitClose can unregister it when the flow ends or is cancelled. Each failure, including
 * a timeout, reaches the collector as an emitted Failed value rather than a thrown exception.
 */
package my.com.dorrevia.location.retrieval_method

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresPermission
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import my.com.dorrevia.location.LocationInternalResult
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class GetCurrentLocationRetrievalImpl(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val locationDispatcher: CoroutineDispatcher,
    private val componentActivity: ComponentActivity
): ILocationRetrievalMethod {

    /**
     * Holds the callback registered by the latest getLocation call. It stays null until a settings
     * check succeeds, so cleanup before that point removes nothing.
     */
    private var hmsLocationCallback: LocationCallback? = null

    private fun callback(
        scope: ProducerScope<LocationInternalResult>
    ): LocationCallback {
        // Each call builds a fresh callback bound to one producer scope, so its result goes only
        // to the flow that registered it.
        return object : LocationCallback() {
            override fun onLocationResult(result: LocationResult?) {
                // A result without lastLocation is still reported as a Failed value rather than
                // dropped, so the collector does not have to wait for the timeout.
                if (result?.lastLocation != null) {
                    scope.trySend(LocationInternalResult.Success(result.lastLocation))
                }
                else {
                    val exception = Exception("Success but location is null")
                    scope.trySend(
                        LocationInternalResult.Failed(
                            exception,
                            "Success but location is null",
                            "500",
                            "TNGAPP.GET_CURRENT_FUSED_LOCATION.IS_NULL"
                        )
                    )
                }
                // Closing the channel after the first result ends the flow and triggers
                // awaitClose, which unregisters this callback.
                scope.close()
            }
        }
    }

    /**
     * accuracy is passed straight through as the HMS priority value, and numUpdates of 1 makes
     * this a one-shot request.
     */
    private fun constructCurrentLocationRequest(accuracy: Int): LocationRequest {
        val currentLocationRequest = LocationRequest()
        currentLocationRequest.priority = accuracy
        currentLocationRequest.numUpdates = 1
        return currentLocationRequest
    }

    /**
     * Does nothing when no callback was registered, for example when the settings check failed or
     * threw.
     */
    private fun removeLocationCallbackIfInitialized() {
        hmsLocationCallback?.let { callback ->
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ]
    )
    /**
     * timeout is in milliseconds, so 5000 gives five seconds to wait for an emission.
     */
    override suspend fun getLocation(accuracy: Int, locationRequest: LocationRequestInfo, timeout: Long): Flow<LocationInternalResult> {
        return callbackFlow {
            try {
                val locationSettingsClient = LocationServices.getSettingsClient(componentActivity)

                val hmsLocationRequest = constructCurrentLocationRequest(accuracy)

                val hmsLocationSettingsRequestBuilder = LocationSettingsRequest.Builder()
                hmsLocationSettingsRequestBuilder.addLocationRequest(hmsLocationRequest)

                val hmsLocationSettingsRequest = hmsLocationSettingsRequestBuilder.build()

                // The same request object is used for this settings check and for the later update
                // request, so the settings are checked against the exact priority and update count
                // that will be requested.
                val locationSettingsTask = locationSettingsClient.checkLocationSettings(hmsLocationSettingsRequest)

                locationSettingsTask.addOnSuccessListener { response ->
                    val locationSettingsStates = response.locationSettingsStates
                    // The two usability checks run in order. A failing check sends its own error
                    // code and returns before any callback is registered.
                    if (!locationSettingsStates.isLocationUsable) {
                        trySend(
                            LocationInternalResult.Failed(
                                Exception("Location is not usable"),
                                "Location is not usable",
                                "500",
                                "TNGAPP.HW_GET_CURRENT_FUSED_LOCATION.NOT_USABLE"
                            )
                        )
                        return@addOnSuccessListener
                    }

                    if (!locationSettingsStates.isHMSLocationUsable) {
                        trySend(
                            LocationInternalResult.Failed(
                                Exception("HMS location not installed"),
                                "HMS location not installed",
                                "500",
                                "TNGAPP.HW_GET_CURRENT_FUSED_LOCATION.NOT_INSTALLED"
                            )
                        )
                        return@addOnSuccessListener
                    }

                    // Stored in the field before registering, so that awaitClose can later remove
                    // this exact callback.
                    hmsLocationCallback = callback(this)

                    // The explicit cast is needed because a mutable nullable property cannot be
                    // smart-cast. Updates are delivered on the main looper.
                    fusedLocationClient.requestLocationUpdates(
                        hmsLocationRequest,
                        hmsLocationCallback as LocationCallback,
                        Looper.getMainLooper()
                    ).addOnFailureListener { e ->
                        trySend(
                            LocationInternalResult.Failed(
                            e,
                            ("Exception " + e.message),
                                "500",
                                "TNGAPP.HW_GET_CURRENT_FUSED_LOCATION.EXCEPTION"
                        ))
                    }
                }.addOnFailureListener { e ->
                    trySend(
                        LocationInternalResult.Failed(
                            e,
                            ("Exception " + e.message),
                            "500",
                            "TNGAPP.HW_GET_CURRENT_FUSED_LOCATION.FAILURE_EXCEPTION"
                        )
                    )
                }
            }
            catch (e: Exception) {
                // Exceptions thrown synchronously while building the requests are sent as Failed
                // values. trySend does not suspend, which is also why it can be called from the
                // task listeners above.
                trySend(
                    LocationInternalResult.Failed(
                        e,
                        ("Exception " + e.message),
                        "500",
                        "TNGAPP.HW_GET_CURRENT_FUSED_LOCATION.EXCEPTION"
                    )
                )
            }
            // Suspends until the channel is closed or the collector cancels, then unregisters the
            // stored callback.
            awaitClose {
                removeLocationCallbackIfInitialized()
            }
        }
            .timeout(
                timeout.toDuration(
                    DurationUnit.MILLISECONDS
                )
            )
            .catch { exception ->
                when (exception) {
                    is TimeoutCancellationException -> {
                        // Flow.timeout throws TimeoutCancellationException when the upstream emits
                        // nothing within the limit. It is caught here and emitted as a Failed
                        // value, so collectors see a result instead of an exception.
                        emit(
                            LocationInternalResult.Failed(
                                exception,
                                "Timeout while requesting location update",
                                "500"
                            )
                        )
                    }

                    else -> {
                        // Any other upstream exception is reported with its message copied into a
                        // new Exception, and its string form is included in the description.
                        emit(
                            LocationInternalResult.Failed(
                                Exception(exception.message),
                                "Failed to request location update, exception is $exception, message is ${exception.message}",
                                "500"
                            )
                        )
                    }
                }
            }
            .flowOn(locationDispatcher)
    }
}
