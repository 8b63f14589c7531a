/*
 * Contract for localized post-date text: title strings that wrap a date or an elapsed time, and
 * per-unit duration strings chosen by a plural flag.
 */
package my.com.dorrevia.merchant.near_me.review_detail.util

interface IPostDateI18n {
    fun postedTitle(postedDate: String): String
    fun postedTitleAgo(postedDate: String): String
    fun postedTimeDay(duration: String, isPlural: Boolean): String
    fun postedTimeHour(duration: String, isPlural: Boolean): String
    fun postedTimeMinute(duration: String, isPlural: Boolean): String
    fun postedTimeSecond(duration: String, isPlural: Boolean): String
}
