/*
 * Turns a raw review date string into display text. TimeUtils.formatPostedDate parses the string
 * into a PostDate, and getTimeName picks the wording by period, using the injected i18n, which
 * defaults to PostDateI18n.
 */
package my.com.dorrevia.merchant.near_me.review_detail.util

import my.com.dorrevia.ewallet.library.utils.Period
import my.com.dorrevia.ewallet.library.utils.PostDate
import my.com.dorrevia.ewallet.library.utils.TimeUtils

class PostDateUtil(
    private val i18n: IPostDateI18n = PostDateI18n()
) {
    private fun getTimeName(postDate: PostDate): String {
        val period = postDate.period
        val duration = postDate.duration
        // Second through Day periods give a unit phrase inside the "ago" title; any other period
        // falls back to the full-date title.
        return when (period) {
            is Period.Second -> i18n.postedTitleAgo(i18n.postedTimeSecond(duration.toString(), period.isPlural))
            is Period.Minute -> i18n.postedTitleAgo(i18n.postedTimeMinute(duration.toString(), period.isPlural))
            is Period.Hour -> i18n.postedTitleAgo(i18n.postedTimeHour(duration.toString(), period.isPlural))
            is Period.Day -> i18n.postedTitleAgo(i18n.postedTimeDay(duration.toString(), period.isPlural))
            else -> i18n.postedTitle(postDate.fullDate)
        }
    }

    fun getPostDate(reviewDate: String): String {
        val date = TimeUtils.formatPostedDate(reviewDate)
        // An empty fullDate yields an empty string, so no label text is produced.
        return if (date.fullDate.isNotEmpty()) getTimeName(date) else ""
    }
}
