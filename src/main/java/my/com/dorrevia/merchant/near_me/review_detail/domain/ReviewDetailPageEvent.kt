/*
 * A screen event asking to navigate to a given review page destination.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import my.com.dorrevia.merchant.api.near_me.data.ReviewPage

sealed interface ReviewDetailPageEvent : ReviewDetailScreenEvent {
    data class NavigateTo(val destination: ReviewPage) : ReviewDetailPageEvent
}
