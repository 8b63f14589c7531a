/*
 * Builds localized post-date strings by placing a caller's date or duration text into translated
 * templates. Each template is looked up once, on first use, from a key paired with a string
 * resource. The unit methods choose the plural or singular template by flag, and the two title
 * methods wrap their argument, so a unit phrase can be nested inside the ago title.
 */
package my.com.dorrevia.near_me.ui.review.util

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R

@ExcludeFromGeneratedJacocoReport
class PostDateI18n : IPostDateI18n {

    /**
     * Each lazy value runs its translate lookup once per instance, on first access, and reuses the
     * result afterwards; templates that are never requested are never looked up.
     */
    private val postedTitle: String by lazy { "brand.review.post_date.title".translate(R.string.merchant_review_detail_post_time_title) }
    private val postedTitleAgo: String by lazy { "brand.review.post_date.title_ago".translate(R.string.merchant_review_detail_post_time_title_ago) }
    private val postedSecondSingular: String by lazy { "brand.review.time.second.singular".translate( R.string.merchant_review_detail_post_time_second_singular) }
    private val postedSecondPlural: String by lazy { "brand.review.time.second.plural".translate( R.string.merchant_review_detail_post_time_second_plural) }
    private val postedMinuteSingular: String by lazy { "brand.review.time.minute.singular".translate( R.string.merchant_review_detail_post_time_minute_singular) }
    private val postedMinutePlural: String by lazy { "brand.review.time.minute.plural".translate( R.string.merchant_review_detail_post_time_minute_plural) }
    private val postedHourSingular: String by lazy { "brand.review.time.hour.singular".translate( R.string.merchant_review_detail_post_time_hour_singular) }
    private val postedHourPlural: String by lazy { "brand.review.time.hour.plural".translate( R.string.merchant_review_detail_post_time_hour_plural) }
    private val postedDaySingular: String by lazy { "brand.review.time.day.singular".translate( R.string.merchant_review_detail_post_time_day_singular) }
    private val postedDayPlural: String by lazy { "brand.review.time.day.plural".translate( R.string.merchant_review_detail_post_time_day_plural) }

    /**
     * The argument is passed to TNGLangPlaceHolderBuilder and built against the cached title
     * template; postedTitleAgo below does the same with the ago template.
     */
    override fun postedTitle(postedDate: String): String = TNGLangPlaceHolderBuilder(postedDate).build(postedTitle)
    override fun postedTitleAgo(postedDate: String): String = TNGLangPlaceHolderBuilder(postedDate).build(postedTitleAgo)
    /**
     * Only isPlural picks the template; the duration text is never inspected, so passing "1" with
     * true still gives the plural form.
     */
    override fun postedTimeSecond(duration: String, isPlural: Boolean): String = TNGLangPlaceHolderBuilder(duration).build(
        if (isPlural) postedSecondPlural else postedSecondSingular
    )
    override fun postedTimeMinute(duration: String, isPlural: Boolean): String = TNGLangPlaceHolderBuilder(duration).build(
        if (isPlural) postedMinutePlural else postedMinuteSingular
    )
    override fun postedTimeHour(duration: String, isPlural: Boolean): String = TNGLangPlaceHolderBuilder(duration).build(
        if (isPlural) postedHourPlural else postedHourSingular
    )
    override fun postedTimeDay(duration: String, isPlural: Boolean): String = TNGLangPlaceHolderBuilder(duration).build(
        if (isPlural) postedDayPlural else postedDaySingular
    )
}
