/*
 * Turns a page-level event into a new NearMeStates by copying the current state and changing only
 * pageState fields. Navigation events set exactly one of goToShops, goToMyReviews and goToExplore,
 * so the three flags stay mutually exclusive. Update events replace a single field, and
 * GetCornerMark returns the state unchanged.
 */
package my.com.dorrevia.merchant.near_me.main

import my.com.dorrevia.merchant.near_me.main.data.model.NearMePageEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates

/**
 * NearMe 页面 Reducer
 */
class NearMePageReducer {
    /**
     * The when has no else branch, so it must cover every NearMePageEvent subtype, and each new
     * event needs its own branch. For example, starting from goToShops true and pendingReviewCount
     * 3, GoToExplore gives goToExplore true, the other two flags false, and the count still 3.
     */
    fun reduce(currentState: NearMeStates, event: NearMePageEvent): NearMeStates {
        return when (event) {
            is NearMePageEvent.GoToShops -> currentState.copy(
                pageState = currentState.pageState.copy(
                    goToExplore = false, goToShops = true, goToMyReviews = false
                )
            )
            is NearMePageEvent.GoToMyReviews -> currentState.copy(
                pageState = currentState.pageState.copy(
                    goToExplore = false, goToShops = false, goToMyReviews = true
                )
            )
            is NearMePageEvent.GoToExplore -> currentState.copy(
                pageState = currentState.pageState.copy(
                    goToExplore = true, goToShops = false, goToMyReviews = false
                )
            )
            is NearMePageEvent.UpdatePendingReviewCount -> currentState.copy(
                pageState = currentState.pageState.copy(
                    pendingReviewCount = event.count
                )
            )

            is NearMePageEvent.UpdateExploreCornerMark -> currentState.copy(
                pageState = currentState.pageState.copy(
                    exploreCornerMark = event.cornerMark
                )
            )

            is NearMePageEvent.UpdateShopsCornerMark -> currentState.copy(
                pageState = currentState.pageState.copy(
                    shopsCornerMark = event.cornerMark
                )
            )
            is NearMePageEvent.GetCornerMark -> {
                // 状态不变
                currentState
            }

            is NearMePageEvent.BottomPaddingUpdated -> {
                // The new height replaces the old value rather than being added to it.
                currentState.copy(pageState = currentState.pageState.copy(bottomPadding = event.height))
            }
        }
    }
}
