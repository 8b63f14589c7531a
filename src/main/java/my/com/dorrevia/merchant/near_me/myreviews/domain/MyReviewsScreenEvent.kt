/*
 * Sealed marker for screen UI events, declaring no cases itself.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import my.com.dorrevia.common.mvi.UiEvent

internal sealed interface MyReviewsScreenEvent : UiEvent
