/*
 * Serializable, mutable reminder payload; the times and extInfo may be null, but title, subtitle
 * and cta default to empty strings and are never null.
 */
package my.com.dorrevia.home.reminder.data.model

import java.io.Serializable

class SmartReminderContent : Serializable {
    var endTime: String? = null

    var extInfo: Map<String, String>? = null

    var startTime: String? = null

    var title: String = ""

    var subtitle: String = ""

    var cta: String = ""
}
