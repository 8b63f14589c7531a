package my.com.dorrevia.initialization.data.repository

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.serviceprovider.location.ILocationServiceCallback
import my.com.dorrevia.common.serviceprovider.location.LocationServiceProvider
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceRequest
import my.com.dorrevia.common.serviceprovider.location.model.LocationServiceResponse
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.hasPermission
import my.com.dorrevia.common.util.isLocationAvailable
import my.com.dorrevia.common.util.queryLocationWithRequest
import my.com.dorrevia.ewallet.alipay.utilities.request.LocationRequest
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.dto.LocationResolveRequest
import my.com.dorrevia.initialization.data.dto.empty
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.initialization.data.source.remote.NearMeTask
import my.com.dorrevia.initialization.util.GeohashUtils
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.INavigateSettingCustomDialog
import my.com.dorrevia.plugin_service_provider.common.IPermissionCallback

@Singleton
class LocationInfoManager @Inject constructor(
    private val context: Context,
    private val locationInfoDataStore: LocationInfoDataStore,
    private val moduleConfigDataStore: ModuleConfigDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Resolves the location info for the given coordinates.
     * @param latitude: Latitude of current GPS location.
     * @param longitude Longitude of current GPS location.
     * @return LocationInfo, or null if the request failed
     */
    private suspend fun fetchAndSaveLocationInfo(
        latitude: String,
        longitude: String,
    ): LocationInfo? {
        return try {
            val response = NetworkTaskProxy.create(NearMeTask::class.java).fetchLocationInfo(
                LocationResolveRequest(
                    coordinates = Coordinates(
                        latitude = latitude,
                        longitude = longitude,
                    )
                )
            )
            // Wrapping an already-obtained response cannot throw, so the result is always Success
            // here; a failed network call surfaces as an exception caught by the outer try
            // instead.
            val restult = try {
                CommonNetworkResultState.Success(response)
            } catch (e: Exception) {
                CommonNetworkResultState.Failure(e)
            }
            when (restult) {
                is CommonNetworkResultState.Success -> {
                    val locationResult = response.locationResult
                    LocationInfo(
                        placeId = locationResult.placeId,
                        locationDetailName = locationResult.locationDetailName,
                        formattedAddress = locationResult.formattedAddress,
                        geoHash = locationResult.geohash,
                        countryCode = locationResult.countryCode,
                        countryName = locationResult.countryName,
                        latitude = latitude,
                        longitude = longitude,
                    )
                }

                is CommonNetworkResultState.Failure -> {
                    LogUtils.e("LocationInfoManager :Error fetching location info e=${restult.throwable}")
                    null
                }
            }
        } catch (e: Exception) {
            LogUtils.e("LocationInfoManager :Error fetching location info e=${e}")
            null
        }
    }

    private suspend fun getCurrentLocation(): GpsData {
        // Suspends until exactly one of the three callbacks resumes; on every path the caller
        // receives some GpsData, with 0.0, 0.0 standing for "no location".
        return suspendCancellableCoroutine {
            getCurrentLocationExecute(object : ILocationServiceCallback {
                override fun onGetLocationFailed(errorCode: String, errorMessage: String) {
                    LogUtils.d("LocationInfoManager onGetLocationFailed")
                    // Falls back to a direct location query with a 3-unit timeout when the
                    // provider fails or a custom dialog would have been shown.
                    queryLocationWithRequest(
                        { latitude, longitude ->
                            LogUtils.d("LocationInfoManager queryLocation latitude=${latitude} longitude=${longitude}")
                            it.resume(GpsData(latitude, longitude))
                        },
                        LocationRequest().apply {
                            timeOut = 3
                        }
                    )
                }

                override fun onLocationUpdated(locationServiceResponse: LocationServiceResponse) {
                    LogUtils.d("LocationInfoManager onLocationUpdated locationResponse=${locationServiceResponse}")
                    it.resume(
                        GpsData(
                            locationServiceResponse.latitude.toDoubleOrNull()?.let {
                                // Rounds to seven decimal places with a US locale so the decimal
                                // separator stays a dot and parsing back succeeds; for example
                                // 3.139003456 becomes 3.1390035. An unparsable value turns into
                                // 0.0.
                                String.format(Locale.US, "%.7f", it).toDoubleOrNull()
                            } ?: 0.0,
                            locationServiceResponse.longitude.toDoubleOrNull()?.let {
                                String.format(Locale.US, "%.7f", it).toDoubleOrNull()
                            } ?: 0.0,
                        )
                    )
                }

                override fun onPermissionDenied(isNavigatedToSetting: Boolean) {
                    LogUtils.d("LocationInfoManager onPermissionDenied")
                    // Denied permission resolves with 0.0, 0.0 so the caller can tell that no
                    // usable position was obtained.
                    it.resume(GpsData(0.0, 0.0))
                }
            })
        }
    }

    @SuppressLint("MissingPermission")
    private fun getCurrentLocationExecute(callback: ILocationServiceCallback) {
        // The cast throws if the top activity is null or not a ComponentActivity.
        val currentContext =
            TopActivityProvider.getInstance().getTopActivity() as ComponentActivity

        // The custom permission and GPS-off dialogs are never shown; both are routed to the
        // failure callback, which triggers the fallback query.
        val navigateSettingCustomDialog = object : INavigateSettingCustomDialog {
            override fun showCustomPermissionDialog(
                context: Context,
                permissionCallback: IPermissionCallback
            ) {
                callback.onGetLocationFailed("", "")
            }

            override fun showGpsNotOnDialog(
                context: Context,
                locationCallback: ILocationCallback?
            ) {
                callback.onGetLocationFailed("", "")
            }
        }
        // A new provider is built for each request and runs on the manager's own scope.
        val locationServiceProvider = LocationServiceProvider(
            currentContext,
            navigateSettingCustomDialog,
            coroutineScope
        )
        locationServiceProvider.addLocationServiceCallBack(object : ILocationServiceCallback {
            override fun onGetLocationFailed(errorCode: String, errorMessage: String) {
                callback.onGetLocationFailed(errorCode, errorMessage)
            }

            override fun onLocationUpdated(locationServiceResponse: LocationServiceResponse) {
                callback.onLocationUpdated(locationServiceResponse)
            }

            override fun onPermissionDenied(isNavigatedToSetting: Boolean) {
                callback.onPermissionDenied(isNavigatedToSetting)
            }
        })
        // The provider timeout is given in milliseconds, 3000 meaning three seconds.
        val request = LocationServiceRequest(
            locationTimeOut = 3000L,
        )
        locationServiceProvider.getCurrentLocation(request)
    }

    /**
     * Get the stored location info, or an empty one if none is stored.
     * @return LocationInfo
     */
    suspend fun getCurrentLocationInfo(): LocationInfo {
        // Reads only the first value emitted by the store, not later updates.
        val locationInfo = locationInfoDataStore.getLocationInfo().first()
        return locationInfo ?: LocationInfo.empty()
    }

    /**
     * Get the default location info from the module config.
     * @return LocationInfo
     */
    suspend fun getDefaultLocationInfo(): LocationInfo? {
        return try {
            moduleConfigDataStore.getModuleConfig()
                .first()?.defaultLocation
        } catch (_: Throwable) {
            null
        }
    }


    /**
     * Update the current location which used by the App automatically.
     *
     * Compare the latest geohash and the geohash stored in local; if differ, updates the local
     * geohash with the latest one.
     *
     * * This is an asynchronous operation.
     *
     * @param onUpdated Called when the update operation is completed.
     */
    suspend fun updateCurrentLocationInfo(
        onUpdated: (LocationInfo?) -> Unit
    ) {
        // The stored info is the starting point; it is replaced only when a fresh lookup succeeds.
        val locationInfo1 = locationInfoDataStore.getLocationInfo().first()
        LogUtils.d("LocationInfoManager : locationInfo1=${locationInfo1}")

        var locationInfo: LocationInfo? = locationInfo1

        with(context) {
            // Without location permission no GPS lookup happens, and the stored or default info is
            // used.
            if (hasPermission()) {
                val gpsData = getCurrentLocation()
                LogUtils.d("LocationInfoManager : locationInfo2=${locationInfo}")
                // Skips the network lookup when the coordinates are not usable, for example the
                // 0.0, 0.0 returned on denial.
                if (isLocationAvailable(gpsData.latitude, gpsData.longitude)) {
                    val latest: String? =
                        GeohashUtils.encodeLatLon(gpsData.latitude, gpsData.longitude)
                    LogUtils.d("LocationInfoManager Current geohash: ${latest} local geohash: ${locationInfo?.geoHash}")
                    // The network lookup runs only when the current geohash differs from the
                    // stored one, so staying in the same cell costs no request.
                    if (latest != locationInfo?.geoHash) {
                        val locationResultLatest = fetchAndSaveLocationInfo(
                            gpsData.latitude.toString(),
                            gpsData.longitude.toString(),
                        )
                        LogUtils.d("LocationInfoManager : locationInfo3=${locationInfo}")
                        // A failed lookup keeps the previous info rather than clearing it.
                        if (locationResultLatest != null) {
                            locationInfo = locationResultLatest
                            locationInfoDataStore.saveLocationInfo(locationResultLatest)
                        }
                    }
                }
            }
        }

        // update the default location info if the locationInfo is empty
        if (locationInfo == null) {
            val moduleConfig = moduleConfigDataStore.getModuleConfig().first()
            if (moduleConfig != null) {
                locationInfo = moduleConfig.defaultLocation
                locationInfoDataStore.saveLocationInfo(moduleConfig.defaultLocation)
            }
        }
        LogUtils.d("LocationInfoManager : locationInfo4=${locationInfo}")
        // The callback receives null only when there is no stored info, no successful lookup and
        // no module config.
        onUpdated(locationInfo)
    }

    /**
     * A location the user has picked; while non-null it takes priority over the stored one.
     */
    var selectedLocationInfoStateFlow = MutableStateFlow<LocationInfo?>(null)

    private val _currentLocationInfoStateFlow = MutableStateFlow(LocationInfo.empty())
    val currentLocationInfoStateFlow: StateFlow<LocationInfo> = _currentLocationInfoStateFlow

    init {
        // Keeps the current state flow in sync for the manager's lifetime: selected info first,
        // then stored info, then an empty one.
        coroutineScope.launch {
            combine(
                selectedLocationInfoStateFlow,
                locationInfoDataStore.getLocationInfo()
            ) { selectedLocationInfo, currentLoaction ->
                selectedLocationInfo ?: currentLoaction ?: LocationInfo.empty()
            }.collect {
                LogUtils.d("LocationInfoManager init combine : locationInfo=${it}")
                _currentLocationInfoStateFlow.value = it
            }
        }
    }

    fun updateSelectedLocation(locationInfo: LocationInfo?) {
        selectedLocationInfoStateFlow.value = locationInfo
    }

    fun onCleared() {
        // Clearing the selection lets the stored location show through again.
        selectedLocationInfoStateFlow.value = null
    }

    companion object {
        const val TAG = "LocationInfoManager"
    }
}
