/*
 * Resolves the hide-balance eye state, preferring the in-memory value in TngdMemoryCache over
 * BalanceTimeSp persistence. eyeStatus reads the cache first. On a miss it loads the stored flag,
 * turns an expired ON into OFF and caches the result. saveEyeStatus updates the cache and persists
 * every state except LOADING.
 */
package my.com.dorrevia.funding.balance

import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache

import org.jetbrains.annotations.VisibleForTesting

object HideBalanceHelper {

    private const val HIDE_BALANCE_EYE_STATUS = "hide_balance_eye_status"

    @get:VisibleForTesting
    val balanceTimeSp: BalanceTimeSp by lazy(LazyThreadSafetyMode.PUBLICATION) {
        BalanceTimeSp()
    }

    val eyeStatus: EyeStatus
        get() {
            var result = getEyeStatusMemoryCache()
            if (result == null) {
                result = if (balanceTimeSp.getEyeStatus()) {
                    EyeStatus.ON
                } else {
                    EyeStatus.OFF
                }
                // Expiry is checked only on a cache miss, so a cached ON stays until the cache
                // entry is overwritten.
                if (result == EyeStatus.ON && balanceTimeSp.eyeOnExpired) {
                    result = EyeStatus.OFF
                }
                saveEyeStatusMemoryCache(result)
            }
            return result
        }

    @VisibleForTesting
    fun getEyeStatusMemoryCache(): EyeStatus? {
        return TngdMemoryCache.getValue(HIDE_BALANCE_EYE_STATUS) as EyeStatus?
    }

    fun saveEyeStatus(eyeStatus: EyeStatus) {
        saveEyeStatusMemoryCache(eyeStatus)
        // LOADING stays in memory only, because the stored boolean holds just ON or OFF.
        if (eyeStatus != EyeStatus.LOADING) {
            balanceTimeSp.saveEyeStatus(eyeStatus == EyeStatus.ON)
        }
    }

    @VisibleForTesting
    fun saveEyeStatusMemoryCache(eyeStatus: EyeStatus) {
        TngdMemoryCache.setValue(HIDE_BALANCE_EYE_STATUS, eyeStatus)
    }

}
