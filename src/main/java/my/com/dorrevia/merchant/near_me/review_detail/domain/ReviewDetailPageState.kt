/*
 * Holds three separate flags, all false by default; nothing here stops several from being true at
 * once.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailPageState(
    val isExploreReview: Boolean = false,
    val isShopReview: Boolean = false,
    val isProfileReview: Boolean = false
) : UiState
