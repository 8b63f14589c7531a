/*
 * Keeps one LocationInfo as a JSON string under a single preferences key in the context's
 * locationInfoDataStore. saveLocationInfo encodes the value and overwrites that string.
 * getLocationInfo emits a decoded value each time the stored preferences change, or null when
 * nothing is saved or decoding fails.
 */
package my.com.dorrevia.initialization.data.source.local

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import my.com.dorrevia.initialization.data.dto.LocationInfo

@Singleton
class LocationInfoDataStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode, and encodeDefaults writes
     * default-valued properties too.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
    
    companion object {
        private val LOCATION_INFO_KEY = stringPreferencesKey("location_info")
    }
    
    /**
     * 获取地址信息流
     */
    fun getLocationInfo(): Flow<LocationInfo?> {
        return context.locationInfoDataStore.data.map { preferences ->
            val jsonString = preferences[LOCATION_INFO_KEY]
            jsonString?.let { 
                try {
                    json.decodeFromString<LocationInfo>(it)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
    
    /**
     * 保存地址信息
     */
    suspend fun saveLocationInfo(locationInfo: LocationInfo) {
        context.locationInfoDataStore.edit { preferences ->
            preferences[LOCATION_INFO_KEY] = json.encodeToString(locationInfo)
        }
    }

}
