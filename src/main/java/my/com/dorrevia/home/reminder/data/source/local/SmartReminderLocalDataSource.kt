/*
 * Stores per-key auto-debit review dismissal counts and times in shared preferences, and reads the
 * total balance from separate storage.
 */
package my.com.dorrevia.home.reminder.data.source.local

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import javax.inject.Inject

const val SMART_REMINDER_SP = "smart_reminder_sp"

@StabilityInferred(parameters = 0)
class SmartReminderLocalDataSource @Inject constructor(
    private val sp: ISharedPreferencesInterface,
) : ISmartReminderLocalDataSource {

    override fun getAutoDebitReviewDismissCount(key: String): Int {
        // Keys are suffixed: key "ad" keeps its count in "ad_count" and its time in
        // "ad_dismiss_time", and both default to 0.
        return sp.getOriginInt("${key}_count", 0)
    }

    override fun incrementAutoDebitReviewDismissCount(key: String) {
        // One edit stores the count plus one and the current epoch millis, so the first dismissal
        // writes a count of 1.
        val now = System.currentTimeMillis()
        sp.edit()
            .putOriginInt("${key}_count", getAutoDebitReviewDismissCount(key) + 1)
            .putOriginLong("${key}_dismiss_time", now)
            .apply()
    }

    override fun getAutoDebitReviewDismissDateTime(key: String): Long {
        return sp.getOriginLong("${key}_dismiss_time", 0L)
    }

    override fun getUserTotalBalance(): String? {
        // Passes "0.00" as the default for the total_balance entry.
        return StorageHelper.getString("total_balance", "0.00")
    }
}
