/*
 * Outcome of a paged network load: success with no payload, or failure carrying a PagingError.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.model

import my.com.dorrevia.common.pagination.PagingError

sealed class PagingNetworkResultState {

    data class Failure(val pagingError: PagingError) : PagingNetworkResultState()

    object Success : PagingNetworkResultState()

}
