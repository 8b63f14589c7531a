/*
 * Holds one review's like flag and like count as immutable UI state.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailLikeState(
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val reviewId: String = "",
) : UiState
