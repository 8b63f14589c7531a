/*
 * Every member returns a fixed literal; the formatted ones insert their argument unchanged.
 * Nothing is read from a language pack or cached, and the filter texts come from a
 * ShopReviewFilterI18n built with its own defaults.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18n

/**
 * Fixed English copy for Compose previews, so previews render without the language pack.
 */
@ExcludeFromGeneratedJacocoReport
class PreviewBrandProfileI18n : IBrandProfileI18n {
    /**
     * Each preview instance builds its own filter-text object.
     */
    override val shopProfileFilterI18n: ShopReviewFilterI18n = ShopReviewFilterI18n()
    override fun vouchersTitle(): String = "Vouchers"
    /**
     * For example, viewThreeMore("2") gives "See 2 more".
     */
    override fun viewThreeMore(num: String): String = "See $num more"
    override fun voucherBuyButton(): String = "Buy"
    override fun collapse(): String = "Collapse"
    override fun soldOutLabel(): String = "Sold out"
    /**
     * Unlike most members, this is a property, fixed when the instance is built.
     */
    override val validTime: String = "Valid for 30 days"
    override fun reviewsTitle(): String = "Reviews"
    override fun beTheFirstToRate(): String = "Be the first to rate"
    /**
     * The count is inserted as is, so basedOnReview(12) gives "Based on 12 reviews".
     */
    override fun basedOnReview(count: Int): String = "Based on $count reviews"
    override fun writeAReview(): String = "Write a review"
    override fun emptyRating(): String = "No ratings yet"
    override fun seeAllReviews(): String = "See all reviews"
    override fun highLightAllPhotoTitle(): String = "Highlights"
    override fun highLightAllPhotoEnd(): String = "You have reached the end"
    override fun highLightPhotoViewMore(): String = "View more"
    override fun howWasYourExperience(): String = "How was your experience?"
    override fun reviewErrorTipsTitle(): String = "Unable to load reviews"
    override fun reviewErrorTipsDesc(): String = "Something went wrong. Please try again."
    override fun tryAgain(): String = "Try again"
    override fun visitedOn(time: String): String = "Visited on $time"
    /**
     * The time is inserted without formatting, e.g. statusNextCloseXXX("10 pm") gives "Closes 10
     * pm".
     */
    override fun statusNextCloseXXX(time: String): String = "Closes $time"
    override fun statusNextOpenXXX(time: String): String = "Opens $time"
    override fun statusClosed(): String = "Closed"
    override fun statusOpen(): String = "Open"
    override fun statusClosingSoon(): String = "Closing soon"
    override fun statusOpen24Hours(): String = "Open 24 hours"
    override fun operatingHoursSubTitle(): String = "Operating hours"
    /**
     * In the preview, the operating-hours drawer's button reads "Close".
     */
    override fun operatingHoursDrawerCta(): String = "Close"
    override fun nextHoursNotAvailable(): String = "Next operating hours not available"
    override fun monday(): String = "Monday"
    override fun tuesday(): String = "Tuesday"
    override fun wednesday(): String = "Wednesday"
    override fun thursday(): String = "Thursday"
    override fun friday(): String = "Friday"
    override fun saturday(): String = "Saturday"
    override fun sunday(): String = "Sunday"
}
