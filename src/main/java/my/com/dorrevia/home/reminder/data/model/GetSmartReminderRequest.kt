/*
 * REST request with a user id and a reminder type list, both empty by default.
 */
package my.com.dorrevia.home.reminder.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class GetSmartReminderRequest(
    val userId: String = "",
    val reminderType: List<String> = listOf()
) : NetworkRestRequest()
