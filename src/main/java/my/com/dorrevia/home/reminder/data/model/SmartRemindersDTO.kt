/*
 * Serializable, mutable reminder DTO; toSmartReminder passes its four fields into a SmartReminder,
 * so both share the same content object and map.
 */
package my.com.dorrevia.home.reminder.data.model

import java.io.Serializable

class SmartRemindersDTO : Serializable {
    var content: SmartReminderContent? = null

    var extProperties: Map<String, String>? = null

    var type: String = ""

    var tagCode: String = ""

    fun toSmartReminder() = SmartReminder(type, tagCode, content, extProperties)
}
