/*
 * Declares the contract for one way of retrieving the device location as a flow of
 * LocationInternalResult values.
 */
package my.com.dorrevia.location.retrieval_method

import android.Manifest
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.location.LocationInternalResult
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo

internal interface ILocationRetrievalMethod {

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ]
    )
    /**
     * Callers must hold fine or coarse location permission. The shown implementation reads timeout
     * as milliseconds.
     */
    suspend fun getLocation(
        accuracy: Int,
        locationRequest: LocationRequestInfo,
        timeout: Long
    ): Flow<LocationInternalResult>
}
