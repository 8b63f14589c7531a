/*
 * Defines how a location is fetched: a suspend call that reports through the given callback, plus
 * a permission request that does nothing unless overridden.
 */
package my.com.dorrevia.plugin_service_provider.location

import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.model.LocationRequestInfo

/**
 * 职责：提供统一且简洁的spi获取位置的接口
 */
interface ILocationService {
    suspend fun getCurrentLocation(locationRequestInfo: LocationRequestInfo, locationCallback: ILocationCallback)

    fun requestLocationPermission(requiredPreciseLocation:Boolean) {
        // No-op by default
    }
}
