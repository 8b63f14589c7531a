/*
 * Holds whether one review, identified by reviewId, is liked and its like count.
 */
package my.com.dorrevia.near_me.ui.review.all_review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailLikeState(
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
    val reviewId: String = ""
) : UiState
