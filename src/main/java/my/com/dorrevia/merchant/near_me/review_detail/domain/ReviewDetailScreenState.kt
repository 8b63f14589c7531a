/*
 * Immutable snapshot of the review list, its focus index and refresh, load-more and report flags;
 * by default the list is empty, so index 0 may not exist.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

@Immutable
data class ReviewDetailScreenState(
    val reviewId: String = "",
    val focusItemIndex: Int = 0,
    val list: List<ReviewItem> = listOf(),
    val isRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
    val goToReport: Boolean = false
) : UiState
