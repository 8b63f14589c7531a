/*
 * Keeps, in a preferences store, a banner's dismiss count and the year-month it last saved, behind
 * IEnableSettingBannerStorage. The count is read, raised by one or reset to zero under one key.
 * The year-month is taken from the injected clock and stored as a single integer under the other
 * key.
 */
package my.com.dorrevia.funding.visa.model

import java.time.Clock
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.visa.visaSp

private const val DISMISS_COUNT = "REMINDER_DISMISS_COUNT"
private const val OVERSEA_SPENDING_LAST_SAVED_MONTH = "OVERSEA_SPENDING_LAST_SAVED_MONTH"

@Singleton
class VisaCardOverseaBannerStorage(
    private val sp : ISharedPreferencesInterface,
    private val clock : Clock = Clock.systemDefaultZone(),
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
) : IEnableSettingBannerStorage {

    /**
     * Injection entry point: uses visaSp with the system default clock and the IO dispatcher.
     */
    @Inject constructor() : this(visaSp)

    override val dismissCount: Int
        get() = sp.getInt(DISMISS_COUNT, 0)

    override suspend fun incrementDismissCount() {
        val currentCount = sp.getInt(DISMISS_COUNT, 0)

        sp.edit().putInt(DISMISS_COUNT, currentCount + 1).apply()
    }

    override fun resetDismissCount() {
        sp.edit().putInt(DISMISS_COUNT, 0).apply()
    }

    override val lastSavedYearMonth: Int
        get() = sp.getOriginInt(OVERSEA_SPENDING_LAST_SAVED_MONTH, -1)

    override suspend fun setNowAsLastSavedYearMonth() {
        val now = TimeUtils.currentLocalDate(clock)
        // Encodes year * 100 + month, so the month (1 to 12) fills the last two digits and a later
        // month always gives a larger value.
        val yearMonth = now.year * 100 + now.monthValue

        withContext(dispatcher) {
            sp.edit().putOriginInt(OVERSEA_SPENDING_LAST_SAVED_MONTH, yearMonth).apply()
        }
    }
}
