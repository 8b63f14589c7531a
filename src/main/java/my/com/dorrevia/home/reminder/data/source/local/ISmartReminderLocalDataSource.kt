/*
 * Local storage contract for auto-debit review dismissals, counted and timestamped per key, plus
 * the user's stored total balance.
 */
package my.com.dorrevia.home.reminder.data.source.local

interface ISmartReminderLocalDataSource {
    fun getAutoDebitReviewDismissCount(key: String): Int
    fun incrementAutoDebitReviewDismissCount(key: String)
    fun getAutoDebitReviewDismissDateTime(key: String): Long
    fun getUserTotalBalance(): String?
}
