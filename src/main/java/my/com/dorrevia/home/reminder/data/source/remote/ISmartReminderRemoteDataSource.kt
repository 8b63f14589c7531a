/*
 * Contract for fetching the raw smart reminder response for the given reminder type codes.
 */
package my.com.dorrevia.home.reminder.data.source.remote

import my.com.dorrevia.home.reminder.data.model.GetSmartReminderResponseDTO

interface ISmartReminderRemoteDataSource {

    suspend fun getReminders(reminderType: List<String>): GetSmartReminderResponseDTO
}
