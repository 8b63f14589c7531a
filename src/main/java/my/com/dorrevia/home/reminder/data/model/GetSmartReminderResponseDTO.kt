/*
 * REST response holding a nullable list of SmartRemindersDTO entries, null by default.
 */
package my.com.dorrevia.home.reminder.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

data class GetSmartReminderResponseDTO(
    val reminders: List<SmartRemindersDTO>? = null
) : NetworkRestResponse()
