/*
 * Keeps the last update time per tag in a preferences store named CDP_SP. Build it through
 * createCdpDataStorage.
 */
package my.com.dorrevia.common.aliservice.cdp

import android.content.Context
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

class CdpDataStorage(val sp: ISharedPreferencesInterface) {

    companion object {

        private const val SP_NAME = "CDP_SP"

        fun createCdpDataStorage(context: Context): CdpDataStorage {
            val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(context, SP_NAME)
            return CdpDataStorage(sp)
        }
    }

    /**
     * Returns 0 for a tag that has never been saved.
     */
    fun getLastUpdateTime(tag: String): Long {
        return sp.getOriginLong(tag, 0L)
    }

    /**
     * Records the current wall-clock time in milliseconds under the tag, replacing any earlier
     * value.
     */
    fun saveLastUpdateTime(tag: String) {
        sp.edit()
            .putOriginLong(tag, System.currentTimeMillis())
            .apply()
    }
}
