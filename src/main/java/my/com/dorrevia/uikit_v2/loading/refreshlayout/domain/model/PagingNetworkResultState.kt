/*
 * Paging load outcome: one shared Success object, or a Failure holding a PagingError.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

sealed class PagingNetworkResultState {

    data class Failure(val pagingError: PagingError) : PagingNetworkResultState()

    object Success : PagingNetworkResultState()
}
