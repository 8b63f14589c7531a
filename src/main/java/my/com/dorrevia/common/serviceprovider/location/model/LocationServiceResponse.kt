/*
 * Holds one location fix for app callers. It is built from the plugin's response, with accuracy
 * converted to LocationServiceAccuracy.
 */
package my.com.dorrevia.common.serviceprovider.location.model

class LocationServiceResponse(
    val latitude: String,
    val longitude: String,
    val accuracy: LocationServiceAccuracy,
    val isMock: Boolean,
    val locationRecordedTimeStamp: Long,
    val locationAgeInSeconds: Long
)
