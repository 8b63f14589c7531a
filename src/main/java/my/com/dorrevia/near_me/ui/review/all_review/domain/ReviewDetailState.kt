/*
 * Combines the like, share, screen and page sub-states into one value, each defaulting to its own
 * empty instance.
 */
package my.com.dorrevia.near_me.ui.review.all_review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

/**
 * As a data class, copy can replace one sub-state and keep the rest, and equality compares all
 * four.
 */
@Immutable
data class ReviewDetailState(
    val likeState: ReviewDetailLikeState = ReviewDetailLikeState(),
    val shareState: ReviewDetailShareState = ReviewDetailShareState(),
    val screenState: ReviewDetailScreenState = ReviewDetailScreenState(),
    val pageState: ReviewDetailPageState = ReviewDetailPageState()
) : UiState
