package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination

import my.com.dorrevia.uikit_v2.common.utils.UikitV2Init
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.Idle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnLoadedError
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnLoadedPaging
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnLoadingMore
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnRefreshing
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType

/**
 * Tracks the last successfully loaded page. With the defaults, the first load-more asks for page 1
 * and a refresh resets to page 1.
 */
open class PagingExecutor<T : Any>(
    private val firstPageIndex: Int = 1,
    private var currentPage: Int = 0
) {

    /**
     * Holds a single listener; attaching another replaces the previous one. Every dispatch is
     * skipped while it is null.
     */
    protected var paginationExecutorCallBack: IPaginationExecutorCallBack<T>? = null

    /**
     * Executes the load more task based on the [task].
     * Handles the pagination state returned by the [task].
     *
     * @param task accepts the next page index and the page size and returns a [PaginationResult] of type [PagingData].
     */
    open suspend fun executeLoadMore(
        task: suspend (pageIndex: Int, pageSize: Int) -> PaginationResult<PagingData<T>>,
        pageSize: Int,
        actionTag: String = "loadMore"
    ) {
        // Listeners are told about loading before the task suspends, so the loading state always
        // comes before the result state.
        handlePaginationState(OnLoadingMore)
        // Request the page after the current one; the current page index is updated on success.
        val nextPage = currentPage.plus(1)
        // A failed task leaves currentPage unchanged, so the next load-more asks for the same page
        // again.
        val result = task(nextPage, pageSize)
        val state = handleResult(result, PagingLoadType.LOAD_MORE, actionTag)
        handlePaginationState(state)
    }

    /**
     * Executes the refresh task based on the [task].
     * Handles the pagination state returned by the [task].
     *
     * @param task accepts the first page index and the page size and returns a [PaginationResult] of type [PagingData].
     */
    open suspend fun executeRefresh(
        task: suspend (pageNumber: Int, pageIndex: Int) -> PaginationResult<PagingData<T>>,
        isShowRefreshPlaceHolder: Boolean? = null,
        actionTag: String = "refresh",
        pageSize: Int
    ) {
        handlePaginationState(OnRefreshing(isShowRefreshPlaceHolder))
        // The first page index goes in the first parameter slot, whatever that slot is named.
        val result = task(firstPageIndex, pageSize)
        val state = handleResult(result, PagingLoadType.REFRESH, actionTag)
        handlePaginationState(state)
    }

    /**
     * Handles both success and error loading states.
     */
    private fun handleResult(
        result: PaginationResult<PagingData<T>>,
        loadType: PagingLoadType,
        actionTag: String
    ): PaginationState {
        // Page bookkeeping changes only on success. Every produced state carries Idle as the state
        // to return to once it is handled.
        return when (result) {
            is PaginationResult.Error -> {
                OnLoadedError(generateErrorState(result.throwable), loadType, actionTag, Idle)
            }
            is PaginationResult.Success -> {
                when (loadType) {
                    PagingLoadType.INIT -> {
                        // On init the page number comes from the data itself, so paging can resume
                        // from a page loaded elsewhere. For example, page 3 here makes the next
                        // load-more request page 4.
                        currentPage = result.pagingData.pagination.pageNumber
                    }
                    PagingLoadType.REFRESH -> {
                        // A refresh resets to the first page index, not to the page number the
                        // server reports.
                        currentPage = firstPageIndex
                    }
                    PagingLoadType.LOAD_MORE -> {
                        // This increments rather than storing the returned page number. It keeps
                        // in step with the nextPage requested in executeLoadMore.
                        currentPage++
                    }
                }
                OnLoadedPaging(loadType, result.pagingData.pagination.isFinalPage, result.pagingData, actionTag, Idle)
            }
        }
    }

    private fun generateErrorState(throwable: Throwable): PaginationNetworkResultErrorState {
        // The order of checks matters: a throwable that counts as both a rate limit and a weak
        // network is reported as RateLimit.
        return when {
            UikitV2Init.networkErrorValidator.isRateLimit(throwable) ->
                PaginationNetworkResultErrorState.RateLimit

            UikitV2Init.networkErrorValidator.isNetworkWeak(throwable) ->
                PaginationNetworkResultErrorState.NetworkWeak

            else -> PaginationNetworkResultErrorState.Error(
                throwable = throwable,
                status = getStatusCode(throwable),
                message = throwable.message.orEmpty()
            )
        }
    }

    private fun getStatusCode(throwable: Throwable) =
        UikitV2Init.networkErrorValidator.getStatusCode(throwable)

    /**
     * Seeds the executor with data already loaded, with an empty tag and no loading state before
     * it.
     */
    open suspend fun initItems(pagingData: PagingData<T>) {
        val initialLoadState = handleResult(PaginationResult.Success(pagingData), PagingLoadType.INIT, "")
        handlePaginationState(initialLoadState)
    }

    fun addPaginationExecutorCallBack(paginationExecutorCallBack: IPaginationExecutorCallBack<T>) {
        this.paginationExecutorCallBack = paginationExecutorCallBack
    }

    /**
     * Handles the pagination state based on its sealed types.
     * @see [PaginationState]
     */
    protected open fun handlePaginationState(paginationState: PaginationState) {
        when (paginationState) {
            is Idle -> {
                onIdle(paginationState)
            }
            is OnLoadedError -> {
                onLoadedError(paginationState)
            }
            is OnLoadedPaging<*> -> {
                // The type argument is erased at runtime, so this cast is unchecked. It relies on
                // the executor only ever building OnLoadedPaging of T.
                paginationExecutorCallBack?.onLoadedPaging(paginationState as OnLoadedPaging<T>)
            }
            is OnLoadingMore -> {
                onLoadingMore(paginationState)
            }
            is OnRefreshing -> {
                onRefreshing(paginationState)
            }
            else -> {
                // Reached only for PaginationState subtypes not listed above; by default they are
                // dropped silently.
                paginationStateNotHandled(paginationState)
            }
        }
    }

    /**
     * Default idle case when the current state of pagination is on Idle.
     *
     * Simply just passes the idle state with [paginationExecutorCallBack.updateRefreshLayoutState].
     * Do not override unless you know what you are doing.
     */
    protected open fun onIdle(paginationState: Idle) {
        paginationExecutorCallBack?.updateRefreshLayoutState(paginationState)
    }

    /**
     * Default error case when the current state of pagination is on error.
     *
     * Simply just passes the error state with [paginationExecutorCallBack.onLoadedError].
     * Do not override unless you know what you are doing.
     */
    protected open fun onLoadedError(paginationState: OnLoadedError) {
        paginationExecutorCallBack?.onLoadedError(paginationState)
    }

    /**
     * Default case when the current state of pagination is on Loading More.
     *
     * Simply just passes the state with [paginationExecutorCallBack.updateRefreshLayoutState].
     * Do not override unless you know what you are doing.
     */
    protected open fun onLoadingMore(paginationState: OnLoadingMore) {
        paginationExecutorCallBack?.updateRefreshLayoutState(paginationState)
    }

    /**
     * Default state when the current state of pagination is on Refreshing.
     *
     * Simply passes the state with [paginationExecutorCallBack.updateRefreshLayoutState].
     * Do not override unless you know what you are doing.
     */
    protected open fun onRefreshing(paginationState: OnRefreshing) {
        paginationExecutorCallBack?.updateRefreshLayoutState(paginationState)
    }

    /**
     * Occurs when a pagination state from the when-expression
     * does not capture or handle a pagination state that has been still yet defined.
     *
     * Please make sure to handle this unhandled pagination state by overriding this method.
     */
    protected open fun paginationStateNotHandled(paginationState: PaginationState) {
    }
}
