/*
 * Produces localized post-date strings for PostDateUtil. Each template is resolved through
 * translate from a dotted key plus a string resource. Because each is lazy, it is looked up once
 * per instance on first use and then reused. Every public method picks one template, singular or
 * plural where relevant, and hands it with the caller's value to TNGLangPlaceHolderBuilder to
 * build the final text.
 */
package my.com.dorrevia.merchant.near_me.review_detail.util

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class PostDateI18n : IPostDateI18n {
    /**
     * Title templates: postedTitle wraps an absolute date, and postedTitleAgo wraps an
     * elapsed-time phrase built by the unit methods below.
     */
    private val postedTitle by lazy { "near_me.review_detail.post_date.title".translate(R.string.merchant_review_detail_post_time_title) }
    private val postedTitleAgo by lazy { "near_me.review_detail.post_date.title_ago".translate(R.string.merchant_review_detail_post_time_title_ago) }
    private val postedSecondSingular by lazy { "near_me.review_detail.time.second.singular".translate(R.string.merchant_review_detail_post_time_second_singular) }
    private val postedSecondPlural by lazy { "near_me.review_detail.time.second.plural".translate(R.string.merchant_review_detail_post_time_second_plural) }
    private val postedMinuteSingular by lazy { "near_me.review_detail.time.minute.singular".translate(R.string.merchant_review_detail_post_time_minute_singular) }
    private val postedMinutePlural by lazy { "near_me.review_detail.time.minute.plural".translate(R.string.merchant_review_detail_post_time_minute_plural) }
    private val postedHourSingular by lazy { "near_me.review_detail.time.hour.singular".translate(R.string.merchant_review_detail_post_time_hour_singular) }
    private val postedHourPlural by lazy { "near_me.review_detail.time.hour.plural".translate(R.string.merchant_review_detail_post_time_hour_plural) }
    private val postedDaySingular by lazy { "near_me.review_detail.time.day.singular".translate(R.string.merchant_review_detail_post_time_day_singular) }
    private val postedDayPlural by lazy { "near_me.review_detail.time.day.plural".translate(R.string.merchant_review_detail_post_time_day_plural) }

    /**
     * isPlural alone selects the template, and the duration string is passed through unchanged, so
     * its number format is the caller's.
     */
    override fun postedTimeDay(duration: String, isPlural: Boolean) =
        TNGLangPlaceHolderBuilder(duration).build(if (isPlural) postedDayPlural else postedDaySingular)

    override fun postedTimeHour(duration: String, isPlural: Boolean) =
        TNGLangPlaceHolderBuilder(duration).build(if (isPlural) postedHourPlural else postedHourSingular)

    override fun postedTimeMinute(duration: String, isPlural: Boolean) =
        TNGLangPlaceHolderBuilder(duration).build(if (isPlural) postedMinutePlural else postedMinuteSingular)

    override fun postedTimeSecond(duration: String, isPlural: Boolean) =
        TNGLangPlaceHolderBuilder(duration).build(if (isPlural) postedSecondPlural else postedSecondSingular)

    /**
     * Both title methods take an already formatted value, and PostDateUtil nests a unit phrase
     * inside postedTitleAgo.
     */
    override fun postedTitle(postedDate: String) = TNGLangPlaceHolderBuilder(postedDate).build(postedTitle)

    override fun postedTitleAgo(postedDate: String) = TNGLangPlaceHolderBuilder(postedDate).build(postedTitleAgo)
}
