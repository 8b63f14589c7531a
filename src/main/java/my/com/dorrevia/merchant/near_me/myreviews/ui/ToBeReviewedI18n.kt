/*
 * Supplies the to-be-reviewed screen text, with each label a lazily cached translate call on a key
 * and resource id pair. visitedOn works differently: its raw template is held privately, and the
 * public function passes the caller's time to TNGLangPlaceHolderBuilder, which builds the final
 * text from that template.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

internal class ToBeReviewedI18n : IToBeReviewedI18n {
    override val pageTitle: String by lazy {
        translate(
            "merchant.near_me.to_be_reviewed.title",
            R.string.merchant_near_me_to_be_reviewed_page_title,
        )
    }

    override val seeAll: String by lazy {
        translate(
            "merchant.near_me.to_be_reviewed.seeAll",
            R.string.merchant_near_me_to_be_reviewed_see_all,
        )
    }

    override val howWasYourExperience: String by lazy {
        translate(
            "merchant.near_me.to_be_reviewed.experience.title",
            R.string.merchant_near_me_to_be_reviewed_how_was_your_experience,
        )
    }

    override val writeAReview: String by lazy{
        translate(
            "merchant.near_me.to_be_reviewed.write_a_review",
            R.string.merchant_near_me_to_be_reviewed_write_a_review,
        )
    }

    /**
     * Private, so callers can only get the filled-in form. Kotlin allows the shared name because
     * one member is a property and the other a function.
     */
    private val visitedOn: String by lazy{
        translate(
            "merchant.near_me.to_be_reviewed.visited_on",
            R.string.merchant_near_me_to_be_reviewed_visited_on,
        )
    }
    /**
     * The template is translated only once, but a new builder is made on every call, so each time
     * value gets its own result.
     */
    override fun visitedOn(time: String): String {
        return TNGLangPlaceHolderBuilder(time)
            .build(visitedOn)
    }
}
