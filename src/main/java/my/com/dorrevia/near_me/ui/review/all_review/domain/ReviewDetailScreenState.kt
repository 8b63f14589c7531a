/*
 * Holds the loaded review list with a focused position, refresh and load-more flags, and a
 * report-navigation flag.
 */
package my.com.dorrevia.near_me.ui.review.all_review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

/**
 * focusItemIndex defaults to 0 even while list is empty, so check bounds before indexing.
 */
@Immutable
data class ReviewDetailScreenState(
    val reviewId: String = "",
    val focusItemIndex: Int = 0,
    val list: List<ReviewItem> = emptyList(),
    val isRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
    val goToReport: Boolean = false,
) : UiState
