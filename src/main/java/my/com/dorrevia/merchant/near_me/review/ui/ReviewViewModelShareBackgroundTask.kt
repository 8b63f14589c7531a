/*
 * Awaits the view model's interaction recorder and records a share using the item's own partner
 * merchant and outlet ids, with no fallback to saved shop info.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.ReviewInteractionImpl

suspend fun ReviewViewModel.shareBackgroundTask(item: ReviewItem) {
    val impl = reviewInteraction.await() as ReviewInteractionImpl
    impl.shareAction(
        item.reviewId,
        item.partnerMerchantId,
        item.partnerOutletId,
        item.reviewerId
    )
}
