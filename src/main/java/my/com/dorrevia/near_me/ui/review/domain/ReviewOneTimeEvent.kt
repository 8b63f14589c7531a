/*
 * Defines the closed set of one-off events for the review screens, each a OneTimeEvent, so an
 * exhaustive `when` over ReviewOneTimeEvent must handle every variant and fails to compile when
 * one is added. Variants with a payload are data classes that compare by value. The payload-free
 * ones are plain classes, so no two instances are ever equal.
 */
package my.com.dorrevia.near_me.ui.review.domain

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag

sealed interface ReviewOneTimeEvent : OneTimeEvent {
    data class ClickPromoHeader(val promoDeeplink: String) : ReviewOneTimeEvent

    data class UpdateFilters(val selectedFilter: ReviewFilterTag) : ReviewOneTimeEvent

    /**
     * Built with no argument, the destination is ReviewPage.EXPLORE_REVIEW.
     */
    data class ClosePage(val destination: ReviewPage = ReviewPage.EXPLORE_REVIEW) : ReviewOneTimeEvent

    data class ClickMore(val reviewId: String, val reviewerId: String) : ReviewOneTimeEvent

    data class RecordDisappearItem(val review: ReviewItem) : ReviewOneTimeEvent

    data class RecordVisibleItem(val review: ReviewItem) : ReviewOneTimeEvent

    data class RecordVideoDuration(val review: ReviewItem, val duration: Long) : ReviewOneTimeEvent

    class CleanUp : ReviewOneTimeEvent

    data class OpenShareSheet(
        val reviewId: String,
        val reviewType: ReviewType,
        val merchantName: String
    ) : ReviewOneTimeEvent

    /**
     * Only merchantName and tpa accept null, and tpa stays null unless the caller supplies one.
     */
    data class ClickMerchant(
        val merchantName: String?,
        val merchantId: String,
        val partnerMerchantId: String,
        val outletId: String,
        val partnerOutletId: String,
        val tpa: ThirdPartyAcquisition? = null
    ) : ReviewOneTimeEvent

    class TriggerAllUploadProcess() : ReviewOneTimeEvent

    class StartImpressionUploadStatistic() : ReviewOneTimeEvent

    class StartInteractionUploadStatistic() : ReviewOneTimeEvent

    class StartAllUploadStatistic() : ReviewOneTimeEvent
}
