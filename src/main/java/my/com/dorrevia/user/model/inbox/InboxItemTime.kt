package my.com.dorrevia.user.model.inbox

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import my.com.dorrevia.common.util.TimeUtils
import my.com.dorrevia.db.inbox.InboxItem

/** Stamps the message with the current time, in UTC, in the form the backend sends. */
fun InboxItem.setUtcTime() {
    time = TimeUtils.local2UTC()
}

/** The message's UTC time; an unreadable time gives the epoch (0). */
val InboxItem.timeDate: Date
    get() = try {
        SimpleDateFormat(TimeUtils.DATE_TIME_ISO_FORMAT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(time) ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }
