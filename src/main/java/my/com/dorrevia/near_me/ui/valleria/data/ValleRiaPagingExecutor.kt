/*
 * Fetches the current account's pending-review items through the repository and reports each
 * pagination outcome to the screen as a ValleRiaEvent through the sendEvent callback. onRefresh
 * and onLoadMore give getReviewItems to the base class's executeRefresh and executeLoadMore, which
 * report back through onLoadedPaging or onLoadedError. initData passes a page that is already
 * loaded to initItems without fetching anything. updateRefreshLayoutState forwards each state
 * change it receives unchanged.
 */
package my.com.dorrevia.near_me.ui.valleria.data

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.DefaultPaginationExecutor
import my.com.dorrevia.common.pagination.IPaginationExecutor
import my.com.dorrevia.common.pagination.PaginationResult
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.common.pagination.PagingLoadType
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.library_compose_ui.ui.loading.model.BasePagingExecutor
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaEvent
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository

private const val TAG = "ValleRiaPaging"

/**
 * Loads the pending-review list page by page and turns each load result into a ValleRiaEvent; by
 * default a page holds 12 items and the arguments to DefaultPaginationExecutor are 12 and 1.
 */
class ValleRiaPagingExecutor(
    private val repo: IValleRiaRepository,
    private val sendEvent: (UiEvent) -> Unit,
    paginationExecutor: IPaginationExecutor<ValleRiaItem> = DefaultPaginationExecutor(12, 1)
) : BasePagingExecutor<ValleRiaItem>(paginationExecutor) {

    private suspend fun getReviewItems(
        page: Int, pageSize: Int
    ): PaginationResult<PagingData<ValleRiaItem>> {
        // The account id is read again on every page request rather than cached, and orEmpty turns
        // a null id into an empty string before it reaches the repository.
        val accountId: String? = provider(ILoginStorage::class.java).getAccountId()
        // The repository takes pageSize before page, the reverse of this method's parameter order,
        // so swapping them would request the wrong page.
        val toBeRateList = repo.getPendingReviewList(
            pageSize,
            page,
            accountId.orEmpty()
        )
        return toBeRateList.toPaginationResult()
    }

    suspend fun initData(paging: PagingData<ValleRiaItem>) {
        initItems(paging)
    }

    suspend fun onLoadMore() {
        // The page number and page size come from the base executor's pagination state, and this
        // lambda only says how to fetch them.
        executeLoadMore({ page, pageSize ->
            getReviewItems(page, pageSize)
        })
    }

    override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
        LogUtils.d("valleRia,send event " + paginationState.loadType)
        // LOAD_MORE and REFRESH failures both become a PagingStateUpdate, while any other load
        // type, INIT included, sends no event at all.
        when (paginationState.loadType) {
            PagingLoadType.LOAD_MORE -> {
                sendEvent(ValleRiaEvent.PagingStateUpdate(paginationState))
            }

            PagingLoadType.REFRESH -> {
                sendEvent(ValleRiaEvent.PagingStateUpdate(paginationState))
            }

            else -> {

            }
        }

    }

    override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<ValleRiaItem>) {
        val loadType = paginationState.loadType
        val isLastPage = paginationState.isLastPage
        val pagingData = paginationState.pagingData
        LogUtils.d("valleRia,onLoadedPaging " + paginationState.loadType::class.java.name)
        // LOAD_MORE passes the full PagingData in OnLoadedMore, while INIT and REFRESH both send
        // only its items in OnRefreshed; a load type matching none of the branches emits nothing.
        when {
            paginationState.loadType == PagingLoadType.LOAD_MORE -> {
                sendEvent(ValleRiaEvent.OnLoadedMore(pagingData, paginationState))
            }

            paginationState.loadType == PagingLoadType.INIT -> {
                sendEvent(ValleRiaEvent.OnRefreshed(pagingData.items, paginationState))

            }
            paginationState.loadType == PagingLoadType.REFRESH -> {
                sendEvent(ValleRiaEvent.OnRefreshed(pagingData.items, paginationState))

            }
        }
    }

    suspend fun onRefresh() {
        executeRefresh({ page, pageSize ->
            getReviewItems(page, pageSize)
        })
    }

    /**
     * This sends the same PagingStateUpdate event that load errors use, so the receiver cannot
     * tell the two apart by event type.
     */
    override fun updateRefreshLayoutState(paginationState: PaginationState) {
        sendEvent(ValleRiaEvent.PagingStateUpdate(paginationState))
    }

}
