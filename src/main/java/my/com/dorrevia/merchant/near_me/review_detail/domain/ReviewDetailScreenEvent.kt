/*
 * Sealed event type for this screen; none of its implementations are declared here.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import my.com.dorrevia.common.mvi.UiEvent

sealed interface ReviewDetailScreenEvent : UiEvent {

}
