/*
 * Persists merchant money packet values in a dedicated shared preferences file: a one-time coach
 * mark flag, and a stats string cached together with its write time. The stats value is returned
 * only within one hour of its last write. After that, reads give null while the stored string
 * stays on disk.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

@Singleton
@StabilityInferred(parameters = 0)
class MmpSp(private val sp: ISharedPreferencesInterface) {

    /**
     * The injected constructor binds the delegate to the MMP_SP file. The primary constructor
     * accepts any preferences implementation.
     */
    @Inject
    constructor() : this(
        SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, "MMP_SP")
    )

    fun getMmpDetailCoachMarkShow(): Boolean {
        return sp.getOriginBoolean("mmpDetailCoachMark", false)
    }

    fun setMmpDetailCoachMarkShow() {
        sp.edit().putOriginBoolean("mmpDetailCoachMark", true).apply()
    }

    fun setStatsValue(value: String?) {
        // A null value is ignored, which leaves the previous string and its timestamp untouched.
        if (value == null) return
        sp.edit().putOriginString("mmpStatsValue", value).apply()
        setStatsTimeStamp()
    }

    fun getStatsValue(): String? {
        // Example: a value written at time t and read at t plus 3,600,001 ms gives null. If
        // nothing was ever written, the timestamp is 0, so the result is null.
        return if (System.currentTimeMillis() - getStatsTimeStamp() > 3600000L) {
            null
        } else sp.getOriginString("mmpStatsValue", null)
    }

    private fun getStatsTimeStamp(): Long {
        return sp.getOriginLong("mmpCacheTime", 0)
    }

    private fun setStatsTimeStamp() {
        sp.edit().putOriginLong("mmpCacheTime", System.currentTimeMillis()).apply()
    }
}
