/*
 * Defines the one-shot events of the review screen as a sealed interface on OneTimeEvent, so a
 * `when` over ReviewOneTimeEvent can cover every case without an else branch. Most events carry
 * the data needed to act on them, such as review ids, merchant identifiers, review items or a
 * filter tag.
 */
package my.com.dorrevia.merchant.near_me.review.domain

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

sealed interface ReviewOneTimeEvent : OneTimeEvent {
    /**
     * A plain class rather than an object or data class, so two instances are never equal and each
     * emission stays distinct.
     */
    class CleanUp : ReviewOneTimeEvent

    /**
     * Without an explicit destination, the event targets ReviewPage.EXPLORE_REVIEW.
     */
    data class ClosePage(val destination: ReviewPage = ReviewPage.EXPLORE_REVIEW) :
        ReviewOneTimeEvent

    data class ClickPromoHeader(val promoDeeplink: String) : ReviewOneTimeEvent

    data class OpenShareSheet(
        val reviewId: String,
        val reviewType: ReviewType,
        val merchantName: String,
    ) : ReviewOneTimeEvent

    data class ClickMore(val reviewId: String, val reviewerId: String) : ReviewOneTimeEvent

    /**
     * Only merchantName and tpa may be null, and tpa can be omitted.
     */
    data class ClickMerchant(
        val merchantName: String?,
        val merchantId: String,
        val partnerMerchantId: String,
        val outletId: String,
        val partnerOutletId: String,
        val tpa: ThirdPartyAcquisition? = null,
    ) : ReviewOneTimeEvent

    data class RecordVisibleItem(
        val review: ReviewItem,
    ) : ReviewOneTimeEvent

    data class RecordDisappearItem(
        val review: ReviewItem,
    ) : ReviewOneTimeEvent

    data class RecordVideoDuration(
        val review: ReviewItem,
        val duration: Long,
    ) : ReviewOneTimeEvent

    /**
     * These four payload-free events are also plain classes, so each instance is unequal to any
     * other.
     */
    class StartImpressionUploadStatistic : ReviewOneTimeEvent
    class StartInteractionUploadStatistic : ReviewOneTimeEvent
    class StartAllUploadStatistic : ReviewOneTimeEvent
    class TriggerAllUploadProcess : ReviewOneTimeEvent

    data class UpdateFilters(val selectedFilter: ReviewFilterTag) : ReviewOneTimeEvent
}
