/*
 * Holds network connection details as strings, each of which defaults to empty.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class NetworkConnectionInfo(
        val ipAddress: String = "",
        val rssi: String = "",
        val accessWirelessNetType: String = "",
        val ssid: String = ""
)
