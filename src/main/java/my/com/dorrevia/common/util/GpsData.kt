/*
 * Latitude and longitude pair passed to getGpsLocation callbacks.
 */
package my.com.dorrevia.common.util

data class GpsData(val latitude: Double, val longitude: Double)
