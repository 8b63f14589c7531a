package my.com.dorrevia.location

import com.google.android.gms.location.Priority
import my.com.dorrevia.plugin_service_provider.common.ILocationAccuracyConvertor
import my.com.dorrevia.plugin_service_provider.common.model.LocationAccuracy

/**
 * Utility class for mapping [LocationAccuracy] to Google's Location Request priority
 */
internal class LocationAccuracyConvertorImpl : ILocationAccuracyConvertor {
    /**
     * Map [LocationAccuracy] to [com.google.android.gms.location.Priority]
     *
     * @param locationAccuracy [LocationAccuracy]
     * @return [com.google.android.gms.location.Priority]
     */
    override fun convertAccuracy(locationAccuracy: LocationAccuracy): Int {
        // The when is exhaustive over the enum, so adding a LocationAccuracy value fails
        // compilation until it is mapped here.
        return when (locationAccuracy) {
            LocationAccuracy.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
            LocationAccuracy.BALANCED -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
            LocationAccuracy.LOW_POWER -> Priority.PRIORITY_LOW_POWER
            LocationAccuracy.PASSIVE -> Priority.PRIORITY_PASSIVE
        }
    }
}
