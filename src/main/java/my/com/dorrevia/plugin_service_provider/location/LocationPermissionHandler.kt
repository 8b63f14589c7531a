/*
 * Decides for a location request whether to report current permissions, ask the system for fine
 * and coarse location, or hand off to a custom dialog, and reduces the outcome to one grant or
 * denial. checkLocationPermission stores the precise-location flag and callback before checking,
 * because permissionResult, an override of PermissionHandler, reads both to turn a map of
 * permission to granted into the callback.
 */
package my.com.dorrevia.plugin_service_provider.location

import android.content.Context
import androidx.activity.ComponentActivity
import my.com.dorrevia.plugin_service_provider.common.IPermissionCallback
import my.com.dorrevia.plugin_service_provider.common.PermissionHandler
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo
import my.com.dorrevia.plugin_service_provider.common.model.PermissionRequest

class LocationPermissionHandler(componentActivity: ComponentActivity) : PermissionHandler(componentActivity) {
    /**
     * Requested as a pair by requestLocationPermission; checkLocationPermissions builds its own
     * identical array.
     */
    private val locationPermissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    /**
     * Set by each entry point before any check and read in permissionResult to decide whether a
     * coarse-only grant counts as denial.
     */
    private var requiredPreciseLocation = false
     fun checkLocationPermission(locationRequestInfo: LocationRequestInfo, permissionCallback: IPermissionCallback) {
        requiredPreciseLocation = locationRequestInfo.requiredPreciseLocation
        // permissionResult and showCustomPermissionDialog call this callback, so it is assigned
        // before the check starts.
        this.permissionCallback = permissionCallback
        checkLocationPermissions(locationRequestInfo.toPermissionRequest())
    }

    override fun permissionResult(permissionMap: Map<String, Boolean>) {
        // An empty result map is treated as a plain denial.
        if (permissionMap.isEmpty()) {
            permissionCallback.onPermissionDenied(false)
            return
        }
        val permissionList: MutableList<String> = ArrayList()
        // Collects only keys whose value is true; a missing or null entry counts as not granted.
        for (key in permissionMap.keys) {
            if (true == permissionMap[key]) {
                permissionList.add(key)
            }
        }
        // Coarse must be granted in every case. Example: precise required and {FINE=false,
        // COARSE=true} is denied; precise optional with the same map grants [COARSE]; {FINE=true,
        // COARSE=false} is always denied.
        if (requiredPreciseLocation && !permissionList.contains(ACCESS_FINE_LOCATION)) {
            permissionCallback.onPermissionDenied(false)
        } else if (!permissionList.contains(ACCESS_COARSE_LOCATION)) {
            permissionCallback.onPermissionDenied(false)
        } else {
            permissionCallback.onPermissionGranted(permissionList)
        }
    }

     /**
      * Asks the system for both permissions directly, skipping rationale and dialog checks; the
      * stored flag lets permissionResult judge the answer.
      */
     fun requestLocationPermission(requiredPreciseLocation: Boolean) {
        this.requiredPreciseLocation = requiredPreciseLocation
        requestSystemPermission(locationPermissions)
    }

    private fun checkLocationPermissions(request: PermissionRequest) {
        val permissionList = arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )
        val coarsePermissionGranted = hasPermission(ACCESS_COARSE_LOCATION)
        val finePermissionGranted = hasPermission(ACCESS_FINE_LOCATION)

        // A precise request without fine permission goes straight to the shared handling for fine
        // location.
        if (!finePermissionGranted && requiredPreciseLocation) {
            handlePermissionRequest(ACCESS_FINE_LOCATION, request, permissionList)
            return
        }

        // When precise is optional, a missing fine permission still triggers a system request
        // where allowed; otherwise control falls through to the coarse check instead of denying.
        if (!finePermissionGranted) {
            val shouldShowRationale = shouldShowPermissionRational(ACCESS_FINE_LOCATION)
            if (!shouldShowRationale) {
                if (request.isFirstTimeRequest && request.isShowSystemPermissionDialog) {
                    requestSystemPermission(permissionList)
                    return
                }
            } else {
                if (request.isShowSystemPermissionDialog) {
                    requestSystemPermission(permissionList)
                    return
                }
            }
        }

        if (!coarsePermissionGranted) {
            handlePermissionRequest(ACCESS_COARSE_LOCATION, request, permissionList)
            return
        }

        // Always leads to a grant: coarse is granted, and when precise is required fine is too,
        // since that case returned earlier. Example: precise optional, fine denied, no dialog
        // allowed gives [COARSE].
        permissionResult(mapOf(
            ACCESS_FINE_LOCATION to finePermissionGranted,
            ACCESS_COARSE_LOCATION to true
        ))
    }

    /**
     * Without rationale, the system dialog is used only on a first-time request, else a custom
     * dialog or a denial; with rationale, the system dialog or a denial.
     */
    private fun handlePermissionRequest(
        permission: String,
        request: PermissionRequest,
        permissionList: Array<String>
    ) {
        val shouldShowRationale = shouldShowPermissionRational(permission)
        if (!shouldShowRationale) {
            if (request.isFirstTimeRequest && request.isShowSystemPermissionDialog) {
                requestSystemPermission(permissionList)
            } else if (request.isShowCustomPermissionDialog) {
                showCustomPermissionDialog(componentActivity)
            } else {
                // permissionResult turns this map into a denial, since its granted list is empty.
                permissionResult(mapOf(permission to false))
            }
        } else {
            if (request.isShowSystemPermissionDialog) {
                requestSystemPermission(permissionList)
            } else {
                permissionResult(mapOf(permission to false))
            }
        }
    }

    /**
     * Passes the callback to its own dialog method so the dialog can report back through it.
     */
    override fun showCustomPermissionDialog(context: Context) {
        permissionCallback.showCustomPermissionDialog(context, permissionCallback)
    }
}
