/*
 * Gives fixed English post-date strings for previews, with no lookups; for example,
 * postedTitleAgo(postedTimeHour("3", true)) gives "Posted 3 hours ago".
 */
package my.com.dorrevia.merchant.near_me.review_detail.util

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class PostDateI18nPreview : IPostDateI18n {

    override fun postedTitle(postedDate: String): String {
        return "Posted $postedDate"
    }

    override fun postedTitleAgo(postedDate: String): String {
        return "Posted $postedDate ago"
    }

    /**
     * The plural form depends only on isPlural, not on the duration text, so "1" with true still
     * reads "1 days".
     */
    override fun postedTimeDay(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "days" else "day"}"
    }

    override fun postedTimeHour(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "hours" else "hour"}"
    }

    override fun postedTimeMinute(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "minutes" else "minute"}"
    }

    override fun postedTimeSecond(duration: String, isPlural: Boolean): String {
        return "$duration ${if (isPlural) "seconds" else "second"}"
    }
}
