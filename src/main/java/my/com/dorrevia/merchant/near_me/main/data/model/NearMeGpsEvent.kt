/*
 * Sealed set of GPS and location-permission events, each a data class of boolean flags, also typed
 * as NearMeScreenEvent.
 */
package my.com.dorrevia.merchant.near_me.main.data.model

sealed interface NearMeGpsEvent : NearMeScreenEvent {

    data class DenyGPS(val isPermission: Boolean = false) : NearMeGpsEvent

    data class GpsGranted(val isGranted: Boolean) : NearMeGpsEvent

    data class ShowRationale(val isShow: Boolean) : NearMeGpsEvent

    data class PermissionGranted(val isGranted: Boolean) : NearMeGpsEvent

    /**
     * Both flags default to false when omitted.
     */
    data class OpenGpsSettings(val isGps: Boolean = false, val isPermission: Boolean = false) :
        NearMeGpsEvent

}
