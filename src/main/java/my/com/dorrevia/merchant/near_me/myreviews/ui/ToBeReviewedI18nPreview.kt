/*
 * Returns fixed English text for IToBeReviewedI18n so the screen can be previewed without
 * translation lookups.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
internal class ToBeReviewedI18nPreview : IToBeReviewedI18n {
    override val pageTitle: String
        get() = "Rate Your Experience"

    override val seeAll: String
        get() = "See all >"

    override val howWasYourExperience: String
        get() = "How was your experience?"

    override val writeAReview: String
        get() = "Write a review"

    /**
     * Uses plain string interpolation in place of the placeholder builder; for example, time
     * "10:30" gives "Visited on 10:30".
     */
    override fun visitedOn(time: String): String = "Visited on $time"
}
