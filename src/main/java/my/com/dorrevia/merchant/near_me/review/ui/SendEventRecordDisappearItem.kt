/*
 * Reports that a review item left the screen to the impression interaction, with ids and
 * impression type resolved by the view model.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent

internal class SendEventRecordDisappearItem(private val event: UiEvent,
                                            private val viewModel: ReviewViewModel) {
    suspend fun execute() {
        // The cast also smart-casts event; any other event type throws ClassCastException here, so
        // callers must pass a RecordDisappearItem.
        event as ReviewOneTimeEvent.RecordDisappearItem
        with(event.review) {
            viewModel.impressionInteraction.await().recordItemDisappear(
                    reviewId,
                    viewModel.getPartnerMerchantId(event.review),
                    viewModel.getPartnerOutletId(event.review),
                    reviewerId,
                    viewModel.getImpressionType(event.review))
        }
    }
}
