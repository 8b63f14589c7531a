/*
 * Repository that answers every call from fixed values and never from storage or the network.
 */
package my.com.dorrevia.home.reminder.data.source.fake

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.source.repo.ISmartReminderRepository

@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
class FakeSmartReminderRepository : ISmartReminderRepository {

    /**
     * Ignores reminderType and wraps the whole fixed list in Success, building the list fresh on
     * each call.
     */
    override suspend fun getSmartReminder(reminderType: List<String>): CommonNetworkResultState<List<SmartReminder>> {
        return CommonNetworkResultState.Success<List<SmartReminder>>(FakeSmartReminderDataSource().reminderList)
    }

    /**
     * The count stays at 1 and increments are dropped, so repeated dismissals never change it; the
     * dismiss time below is fixed too.
     */
    override suspend fun getAutoDebitReviewDismissCount(key: String): Int {
        return 1
    }

    override suspend fun incrementAutoDebitReviewDismissCount(key: String) {
    }

    override suspend fun getAutoDebitReviewDismissDateTime(key: String): Long {
        return 123L
    }
}
