/*
 * Serializable reminder built by SmartRemindersDTO.toSmartReminder; its content and extra
 * properties can be null.
 */
package my.com.dorrevia.home.reminder.data.model

import java.io.Serializable

data class SmartReminder(
    val type: String,
    val tagCode: String,
    val content: SmartReminderContent?,
    val extProperties: Map<String, String>?
) : Serializable
