/*
 * Holds one review's share count and merchant name, identified by reviewId, starting at zero
 * shares.
 */
package my.com.dorrevia.near_me.ui.review.all_review.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailShareState(
    val shareCount: Int = 0,
    val reviewId: String = "",
    val merchantName: String = ""
) : UiState
