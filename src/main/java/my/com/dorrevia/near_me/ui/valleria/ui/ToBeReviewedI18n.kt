/*
 * Provides the user-visible strings for the pending-review page: title, empty state and error
 * state. Each value pairs a text key with an Android string resource and is resolved by
 * `translate` once, when the object is constructed.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R

@ExcludeFromGeneratedJacocoReport
class ToBeReviewedI18n : IToBeReviewedI18n {

    /**
     * Because these are initialized `val`s rather than getters, later language changes reach the
     * screen only through a new instance.
     */
    override val pageTitle: String = translate(
        "pending_review.page.title",
        R.string.near_me_pending_review_page_title,
    )

    override val exploreNow: String = translate(
        "pending_review.page.empty.explore_now",
        R.string.near_me_pending_review_explore_now,
    )

    override val emptyTitle: String = translate(
        "pending_review.page.empty.title",
        R.string.near_me_pending_review_empty_title,
    )

    override val emptyDesc: String = translate(
        "pending_review.page.empty.desc",
        R.string.near_me_pending_review_empty_desc,
    )

    override val errorTitle: String = translate(
        "pending_review.page.error.title",
        R.string.near_me_pending_review_error_title,
    )

    override val errorDesc: String = translate(
        "pending_review.page.error.desc",
        R.string.near_me_pending_review_error_desc,
    )

    override val errorTryAgain: String = translate(
        "pending_review.page.error.try_again",
        R.string.near_me_pending_review_error_retry,
    )
}
