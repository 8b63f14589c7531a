/*
 * Groups a UI-event callback with the main and my-reviews trackers into one value.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.main.NearMeMainTracker
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker

/**
 * Every parameter has a default, so MyReviewsEvents() with no arguments builds an instance whose
 * callback ignores events.
 */
data class MyReviewsEvents(
    val sendUiEvents: (UiEvent) -> Unit = {},
    val mainTracker: NearMeMainTracker = NearMeMainTracker(""),
    val myReviewsTracker: NearMeMyReviewsTracker = NearMeMyReviewsTracker(),
)
