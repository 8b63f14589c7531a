/*
 * Fetches smart reminders over the network and tags each request with the current account ID and
 * the requested reminder types.
 */
package my.com.dorrevia.home.reminder.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.home.reminder.data.model.GetSmartReminderRequest
import my.com.dorrevia.home.reminder.data.model.GetSmartReminderResponseDTO
import my.com.dorrevia.home.reminder.data.source.SmartReminderTask
import my.com.dorrevia.member.ILoginStorage
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class SmartReminderRemoteDataSource @Inject constructor(
) : ISmartReminderRemoteDataSource {

    /**
     * Built once per instance and reused for every call.
     */
    private val task = NetworkTaskProxy.create(SmartReminderTask::class.java)

    override suspend fun getReminders(reminderType: List<String>): GetSmartReminderResponseDTO {
        // The account ID is fetched from login storage on every call rather than cached.
        val request =
            GetSmartReminderRequest(provider(ILoginStorage::class.java).getAccountId(), reminderType)

        return task.getSmartReminders(request)
    }
}
