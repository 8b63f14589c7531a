/*
 * Sealed set of pull-to-refresh and load-more states; loaded results and errors also carry a load
 * type, an action tag and a nested PaginationState.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

sealed class PaginationState {
    object Idle : PaginationState()
    object OnPullDownRefreshAction : PaginationState()
    object OnLoadMore : PaginationState()
    object OnLoadingMore : PaginationState()
    data class OnRefresh(val refreshActionType:RefreshActionType) : PaginationState()
    /**
     * A null flag leaves the placeholder choice unset rather than forcing true or false.
     */
    data class OnRefreshing(val isShowRefreshPlaceHolder:Boolean?=null) : PaginationState()
    /**
     * Omitted arguments default to a REFRESH load type and an Idle nested state.
     */
    data class OnLoadedError(val paginationErrorState:PaginationNetworkResultErrorState,
                             val loadType: PagingLoadType = PagingLoadType.REFRESH,
                             val actionTag: String = "",
                             val paginationState: PaginationState= Idle) : PaginationState()

    /**
     * T is bounded by Any, so paged items are non-nullable, while PaginationState itself stays
     * non-generic.
     */
    data class OnLoadedPaging<T:Any>(val loadType: PagingLoadType,
                                     val isLastPage:Boolean,
                                     val pagingData: PagingData<T>,
                                     val actionTag:String,
                                     val paginationState:PaginationState) : PaginationState()
}
