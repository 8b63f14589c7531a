/*
 * Sealed set of one-time navigation and side-effect events for the near-me screen, typed as
 * OneTimeEvent. All but BackToHome carry the data the receiver needs, such as review items, a
 * deeplink or a corner mark.
 */
package my.com.dorrevia.merchant.near_me.main.data.model

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage

sealed interface NearMeOneTimeEvent : OneTimeEvent {

    data class CheckGpsStatus(val isForce: Boolean = false) : NearMeOneTimeEvent

    /**
     * A single shared instance, so it matches by identity or type and carries no data.
     */
    object BackToHome : NearMeOneTimeEvent

    /**
     * @param promoDeeplink deeplink of Promotion page
     */
    data class OpenPromoDeeplink(val promoDeeplink: String) : NearMeOneTimeEvent

    /**
     * @param isGps true if onclick open gps
     */
    data class OpenGpsSettings(val isGps: Boolean = false, val isPermission: Boolean = false) :
        NearMeOneTimeEvent

    data class OpenMyReviewsHistory(val reviewDetail: ReviewDetail) : NearMeOneTimeEvent

    /**
     * itemIndex is meant to point into items, but nothing here checks its range.
     */
    data class OpenReviewDetail(val itemIndex: Int, val items: List<ReviewItem>, val destination: ReviewPage): NearMeOneTimeEvent

    data class OpenSpecificReview(val items: List<ReviewItem>): NearMeOneTimeEvent

    data class RecordCornerMarkClickFatigue(val cornerMark: CornerMark): NearMeOneTimeEvent
}
