/*
 * Checks that the needed location provider is on, then passes the request to
 * LocationPermissionHandler with a callback built per request; only a grant launches the service
 * lookup on the given dispatcher within coroutineScope. Outcomes go to whichever ILocationCallback
 * is current, set in the constructor or by addLocationCallBack, and dialogs are delegated to
 * INavigateSettingCustomDialog.
 */
package my.com.dorrevia.plugin_service_provider.location

import android.content.Context
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.location.LocationServiceImpl
import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.INavigateSettingCustomDialog
import my.com.dorrevia.plugin_service_provider.common.IPermissionCallback
import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo

/**
 * 职责：管理位置定位的整个流程
 */

class LocationRetrieval(
    private val componentActivity: ComponentActivity, // Can not be null
    private val coroutineScope: CoroutineScope, // Can not be null
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val locationService: ILocationService = LocationServiceImpl(componentActivity = componentActivity),
    private val navigateSettingCustomDialog: INavigateSettingCustomDialog,
    private var locationCallback: ILocationCallback? = null,
    private val locationPermissionHandler: LocationPermissionHandler = LocationPermissionHandler(componentActivity)
) {

    /**
     * Replaces any earlier callback; must be set before a grant, because onPermissionGranted
     * throws when it is null.
     */
    fun addLocationCallBack(locationCallback: ILocationCallback) {
        this@LocationRetrieval.locationCallback = locationCallback
    }

    private fun checkPermissionCallback(locationRequestInfo: LocationRequestInfo) = object : IPermissionCallback {
        override fun onPermissionDenied(isNavigatedToSetting: Boolean) {
            // Dropped silently when no location callback is set.
            locationCallback?.onPermissionDenied(isNavigatedToSetting)
        }

        override fun onPermissionGranted(grantedPermissions: List<String>) {
            // The null check runs on the calling thread before the launch, so a missing callback
            // throws there, not inside the coroutine.
            val callback = locationCallback ?: throw Exception("Location callback can not be null")
            coroutineScope.launch(dispatcher) {
                val newLocationRequestInfo = convertToNewLocationRequestInfo(locationRequestInfo, grantedPermissions)
                locationService.getCurrentLocation(newLocationRequestInfo, callback)
            }
        }

        override fun showCustomPermissionDialog(
            context: Context,
            permissionCallback: IPermissionCallback
        ) {
            //由App层面来实现
            navigateSettingCustomDialog.showCustomPermissionDialog(context, permissionCallback)
        }
    }

    //当定位时需要的是精准定位的情况下，若只授权了模糊定位的情况，则修改定位方式为LocationAccuracy.BALANCED
    private fun convertToNewLocationRequestInfo(locationRequestInfo: LocationRequestInfo, grantedPermission: List<String>) =
        if (
            !locationRequestInfo.requiredPreciseLocation &&
            locationRequestInfo.accuracy == LocationAccuracy.HIGH &&
            !grantedPermission.contains(ACCESS_FINE_LOCATION)
        ) {
            // Example: requiredPreciseLocation false, accuracy HIGH, granted [COARSE] gives a copy
            // with BALANCED; with FINE granted or precise required the request is returned
            // unchanged.
            locationRequestInfo.copy(accuracy = LocationAccuracy.BALANCED)
        } else {
            locationRequestInfo
        }

    fun getCurrentLocation(locationRequestInfo: LocationRequestInfo) {

        // Location services are checked before permissions. The GPS provider is checked when
        // locationRequestInfo requires precise location; otherwise the network provider is.
        if (!GpsStatusValidator.isGpsEnabled(componentActivity, locationRequestInfo.requiredPreciseLocation)) {
            // A disabled provider ends the request here with no permission check; the dialog
            // receives locationCallback, which may be null.
            if (locationRequestInfo.isShowGpsDialog) {
                navigateSettingCustomDialog.showGpsNotOnDialog(componentActivity, locationCallback)
            } else {
                locationCallback?.onGetLocationFailed(GPS_NOT_TURNED_ON_ERROR, "GPS not turned on")
            }
            return
        }
        // A new permission callback is built each call, tied to this request.
        locationPermissionHandler.checkLocationPermission(locationRequestInfo, checkPermissionCallback(locationRequestInfo))
    }
}
