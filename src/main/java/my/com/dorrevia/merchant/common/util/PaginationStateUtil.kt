/*
 * Maps a paging error state to a tab error type. Rate limits and weak networks map directly, and
 * other errors map by their status string.
 */
package my.com.dorrevia.merchant.common.util

import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

internal fun PaginationNetworkResultErrorState.toTabErrorType(): TabErrorType {
    return when (this) {
        is PaginationNetworkResultErrorState.Error -> TabErrorType.getTypeByString(status)
        PaginationNetworkResultErrorState.RateLimit -> TabErrorType.RATE_LIMIT
        PaginationNetworkResultErrorState.NetworkWeak -> TabErrorType.NO_NETWORK
    }
}
