/*
 * Closed set of paging load failures, so an exhaustive when needs no else branch.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

sealed class PaginationNetworkResultErrorState {
    /**
     * Only Error carries details; the two objects are payload-free singletons.
     */
    data class Error(val throwable: Throwable,val status:String,val message:String) : PaginationNetworkResultErrorState()
    object NetworkWeak : PaginationNetworkResultErrorState()
    object RateLimit : PaginationNetworkResultErrorState()
}
