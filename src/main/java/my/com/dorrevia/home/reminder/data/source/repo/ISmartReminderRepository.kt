/*
 * Declares the reminder data contract: fetch smart reminders of given types as a network result,
 * and read or increment a per-key auto-debit review dismiss count and time.
 */
package my.com.dorrevia.home.reminder.data.source.repo

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.home.reminder.data.model.SmartReminder

interface ISmartReminderRepository {
    suspend fun getSmartReminder(reminderType: List<String>): CommonNetworkResultState<List<SmartReminder>>
    suspend fun getAutoDebitReviewDismissCount(key: String): Int
    suspend fun incrementAutoDebitReviewDismissCount(key: String)
    suspend fun getAutoDebitReviewDismissDateTime(key: String): Long
}
