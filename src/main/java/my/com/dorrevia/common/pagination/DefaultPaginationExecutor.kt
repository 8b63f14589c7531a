/*
 * Tracks which page of a paged list has been loaded and turns each load outcome into a
 * PaginationState for the caller's handler. onRefresh and onLoadMore first report a loading state,
 * then await the caller's task with a page index and the page size, then pass the result through
 * handleResult. handleResult moves currentPage only on success. initialItems sends an already
 * fetched page down the same path, so a later load-more continues from that page's number.
 * Failures are sorted into rate limit, weak network or a general error that carries a status
 * string.
 */
package my.com.dorrevia.common.pagination

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.isNetworkWeak
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.weakNetworkStatus

class DefaultPaginationExecutor<T : Any>(
    private val pageSize: Int = 10,
    // start from 1
    private val firstPageIndex: Int = 1,
    private var currentPage: Int = 0

) : IPaginationExecutor<T> {
    /**
     * True when the status equals the fixed code below on the two status-bearing exception types;
     * NetworkException decides through its own isRateLimit extension.
     */
    private fun checkIsRateLimit(throwable: Throwable): Boolean {
        return when (throwable) {
            is OpMpException -> {
                throwable.status == "1002"
            }

            is RpcApiException -> {
                throwable.status == "1002"
            }

            is com.torlador.networksdk.common.model.exception.NetworkException -> {
                throwable.isRateLimit()
            }

            else -> {
                false
            }
        }
    }

    /**
     * The same two types count as weak network when their status is in weakNetworkStatus;
     * NetworkException defers to isNetworkWeak.
     */
    private fun checkIsWeakNetwork(throwable: Throwable): Boolean {
        return when (throwable) {
            is OpMpException -> {
                weakNetworkStatus.contains(throwable.status)
            }

            is RpcApiException -> {
                weakNetworkStatus.contains(throwable.status)
            }

            is com.torlador.networksdk.common.model.exception.NetworkException -> {
                throwable.isNetworkWeak()
            }

            else -> {
                false
            }
        }
    }

    /**
     * The rate-limit check runs first, so a throwable that matches both checks is reported as
     * RateLimit. Everything else becomes Error, and a null message turns into an empty string.
     */
    private fun generateErrorState(throwable: Throwable): PaginationNetworkResultErrorState {
        return when {
            checkIsRateLimit(throwable) -> {
                PaginationNetworkResultErrorState.RateLimit
            }


            checkIsWeakNetwork(throwable) -> {
                PaginationNetworkResultErrorState.NetworkWeak
            }

            else -> {
                PaginationNetworkResultErrorState.Error(
                    throwable = throwable,
                    status = getStatusCode(throwable),
                    message = throwable.message ?: ""
                )
            }
        }
    }

    /**
     * Any exception type without a status gets the literal "Error".
     */
    private fun getStatusCode(throwable: Throwable): String {
        return when (throwable) {
            is OpMpException -> {
                throwable.status
            }

            is RpcApiException -> {
                throwable.status
            }

            is com.torlador.networksdk.common.model.exception.NetworkException -> {
                throwable.status
            }

            else -> {
                "Error"
            }
        }
    }

    /**
     * No task runs and no loading state is emitted; the page is treated as a successful INIT load,
     * so currentPage takes the pageNumber carried inside pagingData.
     */
    override suspend fun initialItems(
        pagingData: PagingData<T>,
        paginationStateHandler: (PaginationState) -> Unit
    ) {
        paginationStateHandler(
            handleResult(
                result = PaginationResult.Success(pagingData),
                loadType = PagingLoadType.INIT,
                actionTag = ""
            )
        )

    }

    override suspend fun onRefresh(
        task: suspend (pageIndex: Int, pageSize: Int) -> PaginationResult<PagingData<T>>,
        isShowRefreshPlaceHolder: Boolean,
        actionTag: String,
        paginationStateHandler: (PaginationState) -> Unit
    ) {
        paginationStateHandler(
            PaginationState.OnRefreshing(
                isShowRefreshPlaceHolder =
                isShowRefreshPlaceHolder
            )
        )
        // A refresh always asks for firstPageIndex, whatever currentPage holds.
        val result = task.invoke(firstPageIndex, pageSize)
        paginationStateHandler(
            handleResult(
                result = result,
                loadType = PagingLoadType.REFRESH,
                actionTag
            )
        )
    }

    override suspend fun onLoadMore(
        task: suspend (pageIndex: Int, pageSize: Int) -> PaginationResult<PagingData<T>>,
        paginationStateHandler: (PaginationState) -> Unit,
        actionTag: String
    ) {
        paginationStateHandler(PaginationState.OnLoadingMore)
        // Asks for the page after the last successful one. With firstPageIndex 1, after a refresh
        // currentPage is 1, so page 2 is requested; with no earlier load, the default 0 requests
        // page 1.
        val result = task.invoke(currentPage + 1, pageSize)
        paginationStateHandler(
            handleResult(
                result = result,
                loadType = PagingLoadType.LOAD_MORE,
                actionTag
            )
        )
    }

    private fun handleResult(
        result: PaginationResult<PagingData<T>>,
        loadType: PagingLoadType,
        actionTag: String
    ): PaginationState {
        // Only Success changes currentPage, so after a failed load-more the next call asks for the
        // same index again.
        when (result) {
            is PaginationResult.Success -> {
                when (loadType) {
                    PagingLoadType.REFRESH -> {
                        currentPage = firstPageIndex
                    }

                    PagingLoadType.LOAD_MORE -> {
                        // Incremented rather than read from the response, which assumes the task
                        // returned exactly currentPage + 1.
                        currentPage += 1
                    }

                    PagingLoadType.INIT -> {
                        currentPage = result.pagingData.pagination.pageNumber
                    }
                }
                return PaginationState.OnLoadedPaging(
                    loadType = loadType,
                    isLastPage = result.pagingData.pagination.isFinalPage,
                    pagingData = result.pagingData,
                    actionTag = actionTag,
                    PaginationState.Idle
                )
            }

            is PaginationResult.Error -> {
                return PaginationState.OnLoadedError(
                    paginationErrorState = generateErrorState(result.throwable),
                    loadType = loadType,
                    actionTag = actionTag,
                    PaginationState.Idle
                )
            }
        }
    }

}
