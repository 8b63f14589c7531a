/*
 * Fetches reminders of the requested types from the remote source and maps each DTO to a
 * SmartReminder. It then drops any upcoming auto-debit reminder that the stored total balance
 * already covers. A thrown exception, or a null or empty reminder list, comes back as a Failure
 * instead of propagating. The dismiss-count methods only delegate to the local source under the
 * caller's key.
 */
package my.com.dorrevia.home.reminder.data.source.repo

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.model.SmartReminderAmount
import my.com.dorrevia.home.reminder.data.source.local.ISmartReminderLocalDataSource
import my.com.dorrevia.home.reminder.data.source.remote.ISmartReminderRemoteDataSource
import my.com.dorrevia.home.reminder.domain.SmartReminderType
import javax.inject.Inject

class SmartReminderRepository @Inject constructor(
    private val remoteDataSource: ISmartReminderRemoteDataSource,
    private val localDataSource: ISmartReminderLocalDataSource
) : ISmartReminderRepository {

    // Upcoming auto-debit reminders are only kept while the balance is below the debit amount
    private fun autoDebitUpcomingController(list: List<SmartReminder>): List<SmartReminder> {
        return list.filter {
            val amount = getAmount(it)
            // A missing or non-numeric amount or balance counts as 0.0. For example, balance "30"
            // below amount "50.00" keeps the reminder, while a missing amount against balance 0.0
            // drops it because 0.0 is not below 0.0.
            var amountDouble = amount?.toDoubleOrNull() ?: 0.0
            // The balance is read again for each element inside the filter.
            val totalBalance = localDataSource.getUserTotalBalance()?.toDoubleOrNull() ?: 0.0
            if (it.type == SmartReminderType.UPCOMING_AUTO_DEBIT.string &&
                !(totalBalance < amountDouble)
            ) {
                false
            } else {
                true
            }
        }
    }

    private fun getAmount(it: SmartReminder): String? {
        // Parses the extInfo "amount" entry as SmartReminderAmount JSON, and any null along the
        // chain yields null.
        return it.content?.extInfo?.get("amount")?.fromJson<SmartReminderAmount>()?.amount
    }

    override suspend fun getAutoDebitReviewDismissCount(key: String): Int {
        return localDataSource.getAutoDebitReviewDismissCount(key)
    }

    override suspend fun getAutoDebitReviewDismissDateTime(key: String): Long {
        return localDataSource.getAutoDebitReviewDismissDateTime(key)
    }

    override suspend fun getSmartReminder(reminderType: List<String>): CommonNetworkResultState<List<SmartReminder>> {
        try {
            val response = remoteDataSource.getReminders(reminderType)
            // Checked before mapping, so an empty response is reported as a Failure rather than an
            // empty Success.
            if (
                response.reminders.isNullOrEmpty()
            ) {
                return CommonNetworkResultState.Failure(Exception("No data found"))
            }
            response.reminders.let {
                var list: List<SmartReminder> = it.map { reminderDto ->
                    reminderDto.toSmartReminder()
                }
                return CommonNetworkResultState.Success(
                    autoDebitUpcomingController(list)
                )
            }
        } catch (e: Exception) {
            // Exceptions from the remote call, the mapping or the filter are wrapped here rather
            // than rethrown.
            return CommonNetworkResultState.Failure(e)
        }
    }

    override suspend fun incrementAutoDebitReviewDismissCount(key: String) {
        localDataSource.incrementAutoDebitReviewDismissCount(key)
    }
}
