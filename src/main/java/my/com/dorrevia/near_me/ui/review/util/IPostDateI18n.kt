/*
 * Declares the localized text pieces for a review's post date: a title holding a date, an "ago"
 * title, and singular or plural unit phrases for seconds, minutes, hours and days.
 */
package my.com.dorrevia.near_me.ui.review.util

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
interface IPostDateI18n {
    fun postedTitle(postedDate: String): String
    fun postedTimeDay(duration: String, isPlural: Boolean): String
    fun postedTitleAgo(postedDate: String): String
    fun postedTimeHour(duration: String, isPlural: Boolean): String
    fun postedTimeMinute(duration: String, isPlural: Boolean): String
    fun postedTimeSecond(duration: String, isPlural: Boolean): String
}
