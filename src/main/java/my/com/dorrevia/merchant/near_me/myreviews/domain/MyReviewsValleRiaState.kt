/*
 * Holds ValleRiaItem results and load flags; it starts loading and empty, with isLastPage false,
 * unlike MyReviewsGetReviewState.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

@Immutable
data class MyReviewsValleRiaState(
    val isLoading: Boolean = true,
    val isLastPage: Boolean = false,
    val isError: Boolean = false,
    val reviews: List<ValleRiaItem> = emptyList()
)
