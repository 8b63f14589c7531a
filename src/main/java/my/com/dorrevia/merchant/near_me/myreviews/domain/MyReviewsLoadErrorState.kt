/*
 * Pairs an error flag with its TabErrorType; by default there is no error and the type is GENERIC.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import androidx.compose.runtime.Immutable
import my.com.dorrevia.merchant.common.domain.TabErrorType

@Immutable
internal data class MyReviewsLoadErrorState(
    val isError: Boolean = false,
    val errorType: TabErrorType = TabErrorType.GENERIC
)
