/*
 * Combines the screen, review-list and ValleRia sub-states into one UiState; calling it with no
 * arguments gives every sub-state its defaults.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class MyReviewsState(
    val screenState: MyReviewsScreenState = MyReviewsScreenState(),
    val getReviewState: MyReviewsGetReviewState = MyReviewsGetReviewState(),
    val valleRiaState: MyReviewsValleRiaState = MyReviewsValleRiaState()
) : UiState
