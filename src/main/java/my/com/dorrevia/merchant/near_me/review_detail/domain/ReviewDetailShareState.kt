/*
 * Pairs a share count, starting at zero, with a review id and merchant name, both empty by
 * default.
 */
package my.com.dorrevia.merchant.near_me.review_detail.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class ReviewDetailShareState(
    val shareCount: Int = 0,
    val reviewId: String = "",
    val merchantName: String = ""
) : UiState
