/*
 * Implements the same post-date interface with fixed English text, with no translation lookup or
 * resources needed.
 */
package my.com.dorrevia.near_me.ui.review.util

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class PostDateI18nPreview : IPostDateI18n {
    override fun postedTitle(postedDate: String): String = "Posted $postedDate"
    override fun postedTitleAgo(postedDate: String): String = "Posted $postedDate ago"
    override fun postedTimeSecond(duration: String, isPlural: Boolean): String {
        // Example: duration "5" with isPlural true gives "5 seconds", and with false gives "5
        // second"; the minute, hour and day methods follow the same pattern.
        return "$duration ${if (isPlural) "seconds" else "second"}"
    }
    override fun postedTimeMinute(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "minutes" else "minute"}"
    }
    override fun postedTimeHour(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "hours" else "hour"}"
    }
    override fun postedTimeDay(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "days" else "day"}"
    }
}
