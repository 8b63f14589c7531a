/*
 * Records how long a review's video played, forwarding the event's duration with the review's ids
 * to the impression interaction.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent

internal class SendEventRecordVideoDuration(private val event: UiEvent,
                                            private val viewModel: ReviewViewModel) {
    suspend fun execute() {
        // The cast lets the review and duration be read; a different event type throws
        // ClassCastException.
        event as ReviewOneTimeEvent.RecordVideoDuration
        with(event.review) {
            viewModel.impressionInteraction.await()
                .recordVideoDuration(
                    reviewId,
                    viewModel.getPartnerMerchantId(this),
                    viewModel.getPartnerOutletId(this),
                    reviewerId,
                    event.duration
                )
        }
    }
}
