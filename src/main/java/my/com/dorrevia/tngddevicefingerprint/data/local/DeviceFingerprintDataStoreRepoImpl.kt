/*
 * Caches DeviceTokenInfo objects as JSON strings in a Preferences DataStore, with one entry per
 * indicator string, which is used as the key name. A read returns null when the entry is absent,
 * blank or fails to load. A failed save is dropped. In both cases errors are reported to Tracker
 * instead of being thrown.
 */
package my.com.dorrevia.tngddevicefingerprint.data.local

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import my.com.dorrevia.common.DataStoreManager
import my.com.dorrevia.common.convertor.GsonConvertor
import my.com.dorrevia.common.convertor.IJsonConvertor
import my.com.dorrevia.common.tracker.Tracker
import my.com.dorrevia.tngddevicefingerprint.domain.DeviceTokenInfo
import org.json.JSONException

@StabilityInferred(parameters = 0)
internal class DeviceFingerprintDataStoreRepoImpl(
    context: Context,
    private val convertor: IJsonConvertor = GsonConvertor()
) : IDeviceFingerprintLocalRepository {

    private val dataStore =
        DataStoreManager.getInstance(context).getDataStore()

    override suspend fun getDeviceTokenInfo(indicator: String): DeviceTokenInfo? {
        try {
            // first() takes one snapshot of the current preferences and does not keep watching for
            // later changes.
            val deviceTokenInfoString =
                dataStore.data.map { preferences ->
                    preferences[stringPreferencesKey(indicator)]
                }.first()

            // A missing or blank entry returns null without calling the convertor.
            if (deviceTokenInfoString.isNullOrBlank()) {
                return null
            }

            val deviceTokenInfo =
                convertor.fromJson(deviceTokenInfoString, DeviceTokenInfo::class.java)
            return deviceTokenInfo
        } catch (e: JSONException) {
            Tracker.trackGetTokenFromLocalDeserializeError()
            return null
        } catch (e: Exception) {
            Tracker.trackGetTokenFromLocalException(e.message)
            return null
        }
    }

    override suspend fun saveDeviceTokenInfo(deviceTokenInfo: DeviceTokenInfo, indicator: String) {
        try {
            // edit applies the change atomically; if toJson throws inside the block, the stored
            // entry is left unchanged and the error reaches the catch blocks below.
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(indicator)] =
                    convertor.toJson(deviceTokenInfo)
            }
        } catch (e: JSONException) {
            Tracker.trackSaveLocalCacheSerializeError()
        } catch (e: Exception) {
            Tracker.trackSaveLocalCacheError(e.message)
        }
    }
}

private val DEVICE_TOKEN_INFO_KEY = stringPreferencesKey("deviceTokenInfo")
