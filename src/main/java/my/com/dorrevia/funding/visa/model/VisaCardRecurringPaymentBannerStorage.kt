/*
 * Keeps the recurring-payment banner's dismiss count and last-saved year-month in a preferences
 * store, behind IEnableSettingBannerStorage. Both values live under the companion's keys and go
 * through getOriginInt and putOriginInt. The suspending writers run their reads and writes on the
 * injected dispatcher.
 */
package my.com.dorrevia.funding.visa.model

import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.funding.visa.visaSp

@Singleton
class VisaCardRecurringPaymentBannerStorage(
    private val sp: ISharedPreferencesInterface,
    private val clock: Clock = Clock.systemDefaultZone(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IEnableSettingBannerStorage {

    /**
     * Injected path: visaSp with the system default clock and the IO dispatcher; another clock and
     * dispatcher can be passed to the primary constructor instead.
     */
    @Inject constructor() : this(visaSp)

    companion object {
        private const val RECURRING_PAYMENT_DISMISS_COUNT = "RECURRING_PAYMENT_DISMISS_COUNT"
        private const val RECURRING_PAYMENT_LAST_SAVED_MONTH = "RECURRING_PAYMENT_LAST_SAVED_MONTH"
    }

    override val dismissCount: Int
        get() = sp.getOriginInt(RECURRING_PAYMENT_DISMISS_COUNT, 0)

    override suspend fun incrementDismissCount() {
        withContext(dispatcher){
            // The read and the write share one withContext block. The count starts from 0 when the
            // key is absent, so the first call stores 1.
            val currentCount = sp.getOriginInt(RECURRING_PAYMENT_DISMISS_COUNT, 0)
            sp.edit().putOriginInt(RECURRING_PAYMENT_DISMISS_COUNT, currentCount + 1).apply()
        }
    }

    override fun resetDismissCount() {
        sp.edit().putOriginInt(RECURRING_PAYMENT_DISMISS_COUNT, 0).apply()
    }

    override val lastSavedYearMonth: Int
        get() = sp.getOriginInt(RECURRING_PAYMENT_LAST_SAVED_MONTH, -1)

    override suspend fun setNowAsLastSavedYearMonth() {
        val now = LocalDate.now(clock)
        // Same year * 100 + month encoding the getter returns; a read default of -1 means no month
        // has been saved yet.
        val yearMonth = now.year * 100 + now.monthValue
        withContext(dispatcher){
            sp.edit().putOriginInt(RECURRING_PAYMENT_LAST_SAVED_MONTH, yearMonth).apply()
        }
    }
}
