/*
 * Turns a raw review date string into display text. getPostDate formats it through TimeUtils, then
 * getTimeName picks text by period: a second, minute, hour or day period becomes a unit phrase
 * wrapped in the ago title, and any other period shows the full date in the plain title. The text
 * source can be injected and defaults to PostDateI18n.
 */
package my.com.dorrevia.near_me.ui.review.util

import my.com.dorrevia.ewallet.library.utils.Period
import my.com.dorrevia.ewallet.library.utils.PostDate
import my.com.dorrevia.ewallet.library.utils.TimeUtils

class PostDateUtil(private val i18n: IPostDateI18n = PostDateI18n()) {

    private fun getTimeName(postDate: PostDate): String = with(postDate) {
        val time = duration
        // Local copy so the type checks below can smart-cast it
        val timePeriod = period

        // Example with PostDateI18nPreview: a Minute period with duration 5 and isPlural true
        // gives "5 minutes", then "Posted 5 minutes ago".
        when (timePeriod) {
            is Period.Second -> i18n.postedTitleAgo(i18n.postedTimeSecond("$time", timePeriod.isPlural))
            is Period.Minute -> i18n.postedTitleAgo(i18n.postedTimeMinute("$time", timePeriod.isPlural))
            is Period.Hour -> i18n.postedTitleAgo(i18n.postedTimeHour("$time", timePeriod.isPlural))
            is Period.Day -> i18n.postedTitleAgo(i18n.postedTimeDay("$time", timePeriod.isPlural))
            else -> i18n.postedTitle(fullDate)
        }
    }

    fun getPostDate(reviewDate: String): String {
        val date = TimeUtils.formatPostedDate(reviewDate)
        // An empty fullDate returns an empty string, so no period text is built.
        return if (date.fullDate.isNotEmpty()) getTimeName(date) else ""

    }
}
