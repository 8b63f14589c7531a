/*
 * Reports whether the provider a request needs is switched on: GPS for precise location, the
 * network provider otherwise, and false when no LocationManager is available.
 */
package my.com.dorrevia.plugin_service_provider.location

import android.content.Context
import android.location.LocationManager

internal object GpsStatusValidator {
    fun isGpsEnabled(mContext: Context,isRequiredPreciseLocation: Boolean):Boolean{
        val locationProvider:String = if (isRequiredPreciseLocation) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(locationProvider) ?: false
    }
}
