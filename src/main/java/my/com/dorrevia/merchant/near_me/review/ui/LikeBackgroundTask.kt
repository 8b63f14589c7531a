/*
 * Sends a like action for one review through the view model's review interaction, using partner
 * merchant and outlet ids from the view model's lookups.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

internal class LikeBackgroundTask(
        private val reviewItem: ReviewItem,
        private val viewModel: ReviewViewModel
) {
    suspend fun execute() = viewModel.reviewInteraction.await().likeAction(
            reviewItem.reviewId,
            reviewItem.likeStatus,
            viewModel.getPartnerMerchantId(reviewItem),
            viewModel.getPartnerOutletId(reviewItem),
            reviewItem.reviewerId
    )
}
