/*
 * Reports that a review item became visible to the impression interaction, passing ids and
 * impression type looked up through the view model.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent

internal class SendEventRecordVisibleItem(private val event: UiEvent,
                                          private val viewModel: ReviewViewModel) {
    suspend fun execute() {
        event as ReviewOneTimeEvent.RecordVisibleItem
        with(event.review) {
            val review = reviewId
            val outlet = viewModel.getPartnerOutletId(event.review)
            val reviewer = reviewerId
            val partnerMerchantId = viewModel.getPartnerMerchantId(event.review)
            val impressionType = viewModel.getImpressionType(event.review)
            // The arguments go in the order review, merchant, outlet, reviewer, type, which
            // differs from the order the locals are computed in.
            viewModel.impressionInteraction.await().recordItemVisible(review, partnerMerchantId, outlet, reviewer, impressionType)
        }
    }
}
