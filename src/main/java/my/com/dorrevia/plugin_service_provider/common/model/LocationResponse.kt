/*
 * One location fix, with coordinates kept as strings, a mock flag, a timestamp and an age.
 */
package my.com.dorrevia.plugin_service_provider.common.model

data class LocationResponse(val latitude: String, val longitude: String, val accuracy: LocationAccuracy, val isMock: Boolean, val locationRecordedTimeStamp: Long, val locationAgeInSeconds: Long)
