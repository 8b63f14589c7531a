/*
 * Keeps per-account audience values in a dedicated shared-preferences file. For each audience key
 * and source it holds one data entry and one timestamp entry, which saveAudience writes together
 * in a single edit.
 */
package my.com.dorrevia.home.uxtest.storage

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.member.ILoginStorage
import org.jetbrains.annotations.VisibleForTesting

private const val UX_TEST_SP = "UX_TEST_SP"

internal class UxTestStorage {

    private val sp: ISharedPreferencesInterface =
        SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, UX_TEST_SP)

    fun getAudience(audienceKey: String, audienceSource: String): String {
        val key = getKey(audienceKey, audienceSource, true)
        return sp.getOriginString(key, "") ?: ""
    }

    @VisibleForTesting
    fun getAudienceTime(audienceKey: String, audienceSource: String): Long {
        val key = getKey(audienceKey, audienceSource, false)
        return sp.getOriginLong(key, 0L)
    }

    @VisibleForTesting
    fun getKey(audienceKey: String, audienceSource: String, isData: Boolean): String {
        val region = provider<ILoginStorage>(ILoginStorage::class.java).getAccountId()
        // For example, key home, source ct and account id 42 give ux_home_ct_42_data and
        // ux_home_ct_42_time.
        return "ux_${audienceKey}_${audienceSource}_${region}_" + if (isData) "data" else "time"
    }

    fun isAudienceExpired(audienceKey: String, audienceSource: String, cacheSecondTime: Long): Boolean {
        // -1 means never expire. With 3600 seconds, a save at t ms expires once now passes t +
        // 3,600,000 ms. With no save the stored time is 0, so any non-negative expiry counts as
        // expired.
        if (cacheSecondTime == -1L) return false
        val lastTime = getAudienceTime(audienceKey, audienceSource)
        return System.currentTimeMillis() - lastTime > cacheSecondTime * 1000
    }

    fun saveAudience(audienceKey: String, audienceSource: String, value: String) {
        sp.edit()
            .putOriginString(getKey(audienceKey, audienceSource, true), value)
            .putOriginLong(getKey(audienceKey, audienceSource, false), System.currentTimeMillis())
            .apply()
    }
}
