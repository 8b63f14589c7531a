/*
 * Gives fixed English values for IMyReviewsPageI18n with no translate lookup, so the page can be
 * shown without translation setup; the annotation keeps the class out of the generated coverage
 * report.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
internal class MyReviewsPageI18nPreview : IMyReviewsPageI18n {
    /**
     * Custom getters return the literal on each read, unlike the lazy caching in the translated
     * class.
     */
    override val profileStatsReviews: String
        get() = "Reviews"

    override val profileStatsViews: String
        get() = "Views"

    override val profileStatsLikes: String
        get() = "Likes"

    override val toBeReviewedSectionTitle: String
        get() = "To be reviewed"

    override val toBeReviewedSectionContent: String
        get() = "No shops to review yet. Visit a shop today and share your review!"

    override val reviewHistorySectionTitle: String
        get() = "History"

    override val reviewHistorySectionContent: String
        get() = "Your review helps improve everyone's experience! Visit a shop to start reviewing."

    override val sectionErrorContent: String
        get() = "Pull down to refresh the page"
}
