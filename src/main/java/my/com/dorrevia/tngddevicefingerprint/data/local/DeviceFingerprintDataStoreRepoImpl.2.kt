package my.com.dorrevia.tngddevicefingerprint.data.local

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Stored under this literal name; renaming it orphans tokens already saved on the device.
 */
private val DEVICE_TOKEN_INFO_KEY = stringPreferencesKey("deviceTokenInfo")
