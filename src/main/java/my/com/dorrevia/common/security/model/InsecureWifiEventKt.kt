@file:JvmName("InsecureWifiEventKt")

package my.com.dorrevia.common.security.model

/**
 * Preference key that stores when the last invalid-network warning was shown.
 */
private const val KEY_LAST_INVALID_NETWORK_WARNING = "last_invalid_network_warning_timestamp"

/**
 * SSID text the system reports when the real network name is unavailable.
 */
private const val UNKNOWN_SSID = "<unknown ssid>"

/**
 * Placeholder value the system reports in place of the real Wi-Fi BSSID.
 */
private const val OFFICIAL_UNKNOWN_BSSID = "02:00:00:00:00:00"
