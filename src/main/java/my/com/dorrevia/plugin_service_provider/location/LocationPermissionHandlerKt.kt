/*
 * Holds the Android manifest permission names for fine and coarse location.
 */
@file:JvmName("LocationPermissionHandlerKt")

package my.com.dorrevia.plugin_service_provider.location

const val ACCESS_FINE_LOCATION: String = "android.permission.ACCESS_FINE_LOCATION"

const val ACCESS_COARSE_LOCATION: String = "android.permission.ACCESS_COARSE_LOCATION"
