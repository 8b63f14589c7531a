/*
 * Bundles a UI event callback with the main, explore, shops and my-reviews trackers, so they pass
 * around as one value. Every field has a default, so NearMeEvents() yields a no-op callback and
 * fresh trackers.
 */
package my.com.dorrevia.merchant.near_me.main.data.model

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.main.NearMeMainTracker
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker

data class NearMeEvents(
    val sendUiEvent: (UiEvent) -> Unit = {},
    val mainTracker: NearMeMainTracker = NearMeMainTracker(""),
    val exploreTracker: NearMeExploreTracker = NearMeExploreTracker(),
    val shopsTracker: NearMeShopsTracker = NearMeShopsTracker(),
    val myReviewsTracker: NearMeMyReviewsTracker = NearMeMyReviewsTracker()
)
