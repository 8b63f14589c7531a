/*
 * Converts a pagination error state into a tab error type.
 */
package my.com.dorrevia.common.utils

import my.com.dorrevia.common.domain.TabErrorType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

internal fun PaginationNetworkResultErrorState.toTabErrorType(): TabErrorType {
    // Only Error carries a status, which getTypeByString resolves; the other states map to fixed
    // types.
    return when (this) {
        is PaginationNetworkResultErrorState.Error -> TabErrorType.getTypeByString(status)
        PaginationNetworkResultErrorState.NetworkWeak -> TabErrorType.NO_NETWORK
        PaginationNetworkResultErrorState.RateLimit -> TabErrorType.RATE_LIMIT
    }
}
