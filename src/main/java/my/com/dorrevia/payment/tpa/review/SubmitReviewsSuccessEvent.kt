/*
 * Declares the UI events the review-success view model accepts: one, requesting the done image.
 */
package my.com.dorrevia.payment.tpa.review

import my.com.dorrevia.common.mvi.UiEvent

sealed interface SubmitReviewsSuccessEvent : UiEvent {
    object GetSubmitDoneVisual : SubmitReviewsSuccessEvent
}
