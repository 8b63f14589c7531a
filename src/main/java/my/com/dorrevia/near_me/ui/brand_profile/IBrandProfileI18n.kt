/*
 * Lists every text the brand profile screen and its sections draw. The screen passes one instance
 * down to each section. BrandProfileI18n and PreviewBrandProfileI18n implement it.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18n

/**
 * The texts of this screen; BrandProfileI18n reads them from the language pack.
 */
interface IBrandProfileI18n {
    /**
     * This holds the texts of the review filter chips, which ReviewsSection gets as a separate
     * object.
     */
    val shopProfileFilterI18n: ShopReviewFilterI18n
    fun vouchersTitle(): String
    /**
     * num is a count already turned into text. VoucherSection passes the number of hidden
     * vouchers, so it can be any positive count, e.g. "2".
     */
    fun viewThreeMore(num: String): String
    fun voucherBuyButton(): String
    fun collapse(): String
    fun soldOutLabel(): String
    val validTime: String
    fun reviewsTitle(): String
    fun beTheFirstToRate(): String
    /**
     * count is the brand's total review count, inserted into the sentence.
     */
    fun basedOnReview(count: Int): String
    fun writeAReview(): String
    fun emptyRating(): String
    fun seeAllReviews(): String
    fun highLightAllPhotoTitle(): String
    fun highLightAllPhotoEnd(): String
    fun highLightPhotoViewMore(): String
    fun howWasYourExperience(): String
    fun reviewErrorTipsTitle(): String
    fun reviewErrorTipsDesc(): String
    fun tryAgain(): String
    fun visitedOn(time: String): String
    /**
     * time is put into the text as given; the caller formats it first.
     */
    fun statusNextCloseXXX(time: String): String
    fun statusNextOpenXXX(time: String): String
    fun statusClosed(): String
    fun statusOpen(): String
    fun statusClosingSoon(): String
    fun statusOpen24Hours(): String
    fun operatingHoursSubTitle(): String
    fun operatingHoursDrawerCta(): String
    fun nextHoursNotAvailable(): String
    fun monday(): String
    fun tuesday(): String
    fun wednesday(): String
    fun thursday(): String
    fun friday(): String
    fun saturday(): String
    fun sunday(): String
}
