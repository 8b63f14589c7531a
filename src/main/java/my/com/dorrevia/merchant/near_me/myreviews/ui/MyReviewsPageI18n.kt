/*
 * Supplies the My Reviews page text for IMyReviewsPageI18n by turning each label into a translate
 * call on a dotted key and an Android string resource id. Every property is a lazy delegate, so
 * the lookup runs on first read and its result is kept for the life of the instance. A language
 * changed after that read is therefore not picked up until a new instance is made.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

internal class MyReviewsPageI18n : IMyReviewsPageI18n {
    /**
     * The three profile stats labels share the profile key prefix, and only the last key segment
     * and resource id differ between them.
     */
    override val profileStatsReviews: String by lazy {
        translate(
            "merchant.near_me.my_reviews.profile.reviews_title",
            R.string.merchant_near_me_myreviews_profile_review
        )
    }

    override val profileStatsViews: String by lazy {
        translate(
            "merchant.near_me.my_reviews.profile.views_title",
            R.string.merchant_near_me_myreviews_profile_view
        )
    }

    override val profileStatsLikes: String by lazy {
        translate(
            "merchant.near_me.my_reviews.profile.likes_title",
            R.string.merchant_near_me_myreviews_profile_like
        )
    }

    /**
     * The to-be-reviewed and history sections each have a title and content pair, read through
     * section_title and section_content keys.
     */
    override val toBeReviewedSectionTitle: String by lazy {
        translate(
            "merchant.near_me.my_reviews.section_title.to_be_reviewed",
            R.string.merchant_near_me_myreviews_to_be_section_title
        )
    }

    override val toBeReviewedSectionContent: String by lazy {
        translate(
            "merchant.near_me.my_reviews.section_content.to_be_reviewed",
            R.string.merchant_near_me_myreviews_to_be_section_content
        )
    }

    override val reviewHistorySectionTitle: String by lazy {
        translate(
            "merchant.near_me.my_reviews.section_title.history",
            R.string.merchant_near_me_myreviews_history_section_title
        )
    }

    override val reviewHistorySectionContent: String by lazy {
        translate(
            "merchant.near_me.my_reviews.section_content.history",
            R.string.merchant_near_me_myreviews_history_section_content
        )
    }

    /**
     * A single error text serves every section rather than one per section.
     */
    override val sectionErrorContent: String by lazy {
        translate(
            "merchant.near_me.my_reviews.section_error.content",
            R.string.merchant_near_me_myreviews_section_error_content
        )
    }
}
