/*
 * Events the success view model accepts; the single event starts loading the done visual.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.mvi.UiEvent

sealed interface SubmitReviewsSuccessEvent : UiEvent {
    @StabilityInferred(parameters = 1)
    object GetSubmitDoneVisual: SubmitReviewsSuccessEvent
}
