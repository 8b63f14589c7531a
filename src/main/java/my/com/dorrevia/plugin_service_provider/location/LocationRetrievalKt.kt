/*
 * Defines the error codes for location callbacks; LocationRetrieval itself uses only
 * GPS_NOT_TURNED_ON_ERROR.
 */
@file:JvmName("LocationRetrievalKt")

package my.com.dorrevia.plugin_service_provider.location

const val LOCATION_UNKNOWN_ERROR: String = "500"

const val NO_PERMISSION_ERROR_CODE: String = "LO0001"

const val USER_GO_SETTING: String = "LO0002"

const val GPS_NOT_TURNED_ON_ERROR: String = "LO0003"

const val SERVICE_NOT_FOUND_ERROR: String = "AD0001"
