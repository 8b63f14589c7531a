/*
 * Hands out one shared Preferences DataStore named "deviceToken" through a lazily built singleton;
 * callers get the manager with getInstance, then read and write through getDataStore.
 */
package my.com.dorrevia.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class DataStoreManager private constructor(context: Context) {

    private val Context.deviceTokenDataStore: DataStore<Preferences> by preferencesDataStore(name = "deviceToken")

    private val dataStore: DataStore<Preferences> = getDataStore(context)

    fun getDataStore() = dataStore

    private fun getDataStore(context: Context): DataStore<Preferences> {
        return context.deviceTokenDataStore
    }

    companion object {

        @Volatile
        private var INSTANCE: DataStoreManager? = null

        fun getInstance(context: Context): DataStoreManager {
            // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and
            // the inner check stops two racing threads from each building one. Only the first
            // call's context is used.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val instance = DataStoreManager(
                        context
                    )

                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
