/*
 * Declares the network call for smart reminders: the request object is posted as the body to the
 * reminder/query sub-URL, and the reply comes back directly as the response object.
 */
package my.com.dorrevia.home.reminder.data.source

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.home.reminder.data.model.GetSmartReminderRequest
import my.com.dorrevia.home.reminder.data.model.GetSmartReminderResponseDTO

interface SmartReminderTask : NetworkTask {

    @RestPost(subUrl = "reminder/query")
    fun getSmartReminders(@RequestBody body: GetSmartReminderRequest): GetSmartReminderResponseDTO
}
