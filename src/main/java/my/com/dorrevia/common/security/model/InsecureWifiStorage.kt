package my.com.dorrevia.common.security.model

import android.content.Context
import my.com.dorrevia.common.security.model.storage.SP_NAME

/**
 * Remembers the wifi networks (by SSID and BSSID) whose insecure-wifi warning was already shown,
 * so each network warns once.
 */
class InsecureWifiStorage(context: Context) {

    private val preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private fun key(ssid: String?, bssid: String?) = "insecure_wifi_warned:${ssid.orEmpty()}|${bssid.orEmpty()}"

    fun markWarningAsShownForNetwork(ssid: String?, bssid: String?) {
        preferences.edit().putBoolean(key(ssid, bssid), true).apply()
    }

    fun shouldShowWarningForNetwork(ssid: String?, bssid: String?): Boolean =
        !preferences.getBoolean(key(ssid, bssid), false)
}
