/*
 * Adapts the view model's reduce method into a plain (state, event) -> state function, so it can
 * be passed wherever such a reducer is expected.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.merchant.near_me.review.domain.ReviewEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewState

internal class ReviewStateReducer(private val viewModel: ReviewViewModel) :
        (ReviewState, ReviewEvent) -> ReviewState {
    override fun invoke(state: ReviewState, event: ReviewEvent) = viewModel.reduce(state, event)
}
