/*
 * Carries one UI-event callback whose default silently drops every event.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import my.com.dorrevia.common.mvi.UiEvent

data class ReviewDetailEvents(
    val sendUiEvent: (UiEvent) -> Unit = {},
)
