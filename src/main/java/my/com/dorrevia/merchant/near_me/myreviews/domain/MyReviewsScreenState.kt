/*
 * Holds optional profile statistics and the pagination state; the statistics start null, and
 * pagination starts as OnRefreshing with argument true.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics

@Immutable
data class MyReviewsScreenState(
    val profileStats: ProfileStatistics? = null,
    val paginationState: PaginationState = PaginationState.OnRefreshing(
        true
    )
)
