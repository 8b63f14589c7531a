package my.com.dorrevia.plugin_service_provider.common

import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy

/**
 * Used for convertAccuracy from [LocationAccuracy] type to Int type.
 */
interface ILocationAccuracyConvertor {
    /**
     * Converts the accuracy value to an integer value.
     *
     * @param locationAccuracy for getting the current location
     * @return Int
     */
    fun convertAccuracy(locationAccuracy: LocationAccuracy): Int
}
