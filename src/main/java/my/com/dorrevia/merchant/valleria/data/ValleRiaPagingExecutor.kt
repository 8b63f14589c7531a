/*
 * Loads the current account's pending-review list page by page and reports each load outcome to
 * the UI as ValleRiaEvent values through sendEvent. initData seeds the base executor with a first
 * page that was already fetched, and onLoadMore hands getReviewItems to executeLoadMore to fetch
 * the next page. The overridden callbacks turn the loaded, failed and refresh-layout states into
 * events.
 */
package my.com.dorrevia.merchant.valleria.data

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.DefaultPaginationExecutor
import my.com.dorrevia.common.pagination.IPaginationExecutor
import my.com.dorrevia.common.pagination.PaginationResult
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.common.pagination.PagingLoadType
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.library_compose_ui.ui.loading.model.BasePagingExecutor
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.valleria.domain.ValleRiaEvent
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository

private const val TAG = "ValleRiaPaging"

/**
 * 待评价列表分页执行器
 */
class ValleRiaPagingExecutor(
    private val repo: IValleRiaRepository,
    private val sendEvent: (UiEvent) -> Unit,
    paginationExecutor: IPaginationExecutor<ValleRiaItem> =
        DefaultPaginationExecutor<ValleRiaItem>(12, 1),
) : BasePagingExecutor<ValleRiaItem>(paginationExecutor) {

    /**
     * Fetches one page from the repository and converts the response with toPaginationResult, so
     * the base executor can handle it.
     */
    private suspend fun getReviewItems(
        page: Int,
        pageSize: Int,
    ): PaginationResult<PagingData<ValleRiaItem>> {
        // The account id is looked up on every call instead of being kept in a field, so each page
        // request uses the account that login storage holds at that moment.
        val userId = provider(ILoginStorage::class.java).getAccountId()
        return repo.getPendingReviewList(
            pageSize,
            page,
            userId,
        ).toPaginationResult()
    }

    suspend fun initData(paging: PagingData<ValleRiaItem>) {
        initItems(paging)
    }

    suspend fun onLoadMore() {
        // The base executor supplies page and pageSize to this lambda.
        executeLoadMore({ page, pageSize ->
            getReviewItems(page, pageSize)
        })
    }

    override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
        // Only load-more failures reach the UI here; failures of any other load type send no
        // event.
        when (paginationState.loadType) {
            PagingLoadType.LOAD_MORE -> {
                sendEvent(ValleRiaEvent.PagingStateUpdate(paginationState))
            }
            else -> {
            }
        }
    }

    override fun onLoadedPaging(
        paginationState: PaginationState.OnLoadedPaging<ValleRiaItem>,
    ) {
        var pagingData = paginationState.pagingData

        // A load-more result sends the whole paging data, an INIT result sends only its items, and
        // any other load type sends nothing.
        if (paginationState.loadType == PagingLoadType.LOAD_MORE) {
            sendEvent(
                ValleRiaEvent.OnLoadedMore(
                    pagingData,
                    paginationState,
                ),
            )
        } else if (paginationState.loadType == PagingLoadType.INIT) {
            sendEvent(
                ValleRiaEvent.OnRefreshed(
                    pagingData.items,
                    paginationState,
                ),
            )
        }
    }

    /**
     * Every state is forwarded unchanged.
     */
    override fun updateRefreshLayoutState(paginationState: PaginationState) {
        sendEvent(ValleRiaEvent.PagingStateUpdate(paginationState))
    }
}
