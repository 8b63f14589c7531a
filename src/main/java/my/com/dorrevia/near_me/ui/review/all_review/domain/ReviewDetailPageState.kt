/*
 * Three page-kind flags, all false by default; nothing here prevents several being true together.
 */
package my.com.dorrevia.near_me.ui.review.all_review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailPageState(
    val isExploreReview: Boolean = false,
    val isShopReview: Boolean = false,
    val isProfileReview: Boolean = false
) : UiState
