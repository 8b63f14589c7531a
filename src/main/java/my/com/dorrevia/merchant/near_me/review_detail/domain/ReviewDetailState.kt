/*
 * Bundles the like, share, screen and page sub-states into one state; with no arguments, each part
 * takes its own default instance.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailState(
    val likeState: ReviewDetailLikeState = ReviewDetailLikeState(),
    val shareState: ReviewDetailShareState = ReviewDetailShareState(),
    val screenState: ReviewDetailScreenState = ReviewDetailScreenState(),
    val pageState: ReviewDetailPageState = ReviewDetailPageState()
) : UiState
