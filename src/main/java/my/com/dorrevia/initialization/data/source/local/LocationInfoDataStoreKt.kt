@file:JvmName("LocationInfoDataStoreKt")

package my.com.dorrevia.initialization.data.source.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore 实例
 */
internal val Context.locationInfoDataStore: DataStore<Preferences> by preferencesDataStore(name = "location_info")
