/*
 * Drives the pending-review list as an MVI reducer. Public calls and the paging executor feed
 * events through `sendBizEvent` into `handleEvent`, which returns the next `ValleRiaState` and may
 * launch work on `dispatcher`. That work reports back as further events, so results always arrive
 * as later reductions. The first page is fetched directly from the repository and then handed to
 * the executor, which owns load-more and refresh.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.MviViewModel
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.valleria.data.ValleRiaPagingExecutor
import my.com.dorrevia.near_me.ui.valleria.domain.ScreenStatus
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaEvent
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaState
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository

/**
 * The primary constructor accepts any dispatcher, while the injected constructor always passes
 * `Dispatchers.IO`.
 */
@HiltViewModel
class ValleRiaViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repo: IValleRiaRepository,
    private val savedStateHandle: SavedStateHandle,
    val imageLoader: ImageLoader,
    val navigator: INearMeReviewNavigator
) : MviViewModel<ValleRiaState, ValleRiaEvent, ValleRiaOneTimeEvent>(
    initialState = ValleRiaState()
) {

    @Inject
    constructor(
        repo: IValleRiaRepository,
        savedStateHandle: SavedStateHandle,
        imageLoader: ImageLoader,
        navigator: INearMeReviewNavigator
    ) : this(
        Dispatchers.IO,
        repo,
        savedStateHandle,
        imageLoader,
        navigator
    )

    val i18n: IToBeReviewedI18n = ToBeReviewedI18n()
    val brandI18n: IBrandProfileI18n = BrandProfileI18n()

    /**
     * The executor receives `sendBizEvent` as its callback, so every paging result it produces
     * re-enters this class through `handleEvent`.
     */
    private val executor = ValleRiaPagingExecutor(repo, ::sendBizEvent)

    /**
     * This is fire-and-forget: the executor reports completion through events, and the current
     * state is returned unchanged.
     */
    private fun executeLoadMoreApi() {
        viewModelScope.launch(dispatcher) {
            executor.onLoadMore()
        }
    }


    private fun executeRefreshApi() {
        viewModelScope.launch(dispatcher) {
            executor.onRefresh()
        }
    }

    /**
     * The Loading check prevents a second request from starting while one is in flight.
     * `OnApiStart` sets Loading before the coroutine launches.
     */
    fun fetchFirstPageValleRiaList() {
        if (state.value.pageStatus == ScreenStatus.Loading) return
        sendBizEvent(ValleRiaEvent.OnApiStart)
        viewModelScope.launch(dispatcher) {
            when (val resp = repo.getFirstPagePendingReviewResponse()) {
                is CommonNetworkResultState.Failure -> {
                    sendBizEvent(ValleRiaEvent.OnApiFailed)
                }
                is CommonNetworkResultState.Success -> {
                    sendBizEvent(
                        ValleRiaEvent.OnApiSuccess(
                            resp.data.valleRiaPagination(),
                        )
                    )
                }
            }
        }
    }

    /**
     * Hands the first page to the executor so that later load-more calls continue from it.
     */
    fun init(paging: PagingData<ValleRiaItem>) {
        viewModelScope.launch(dispatcher) {
            executor.initData(paging)
        }
    }

    /**
     * Selecting the tab always reloads from the first page, unless a first-page load is already
     * running.
     */
    fun onSelectActivityTab() {
            fetchFirstPageValleRiaList()
    }

    /**
     * Routes `ValleRiaEvent`s to the reducer and `ValleRiaOneTimeEvent`s to the one-shot channel.
     * Any other `UiEvent` is only logged and dropped.
     */
    fun sendBizEvent(event: UiEvent) {
        LogUtils.d("valleRia,viewModel send event ${event.javaClass.name}")
        if (event is ValleRiaEvent) {
            super.sendEvent(event)
        } else if (event is ValleRiaOneTimeEvent) {
            viewModelScope.launch { sendOneTimeEvent(event) }
        }
    }

    /**
     * Returns the next state synchronously. Any API work started here completes later as a
     * separate event.
     */
    override fun handleEvent(
        currentState: ValleRiaState,
        event: ValleRiaEvent
    ): ValleRiaState {
        return when (event) {
            is ValleRiaEvent.OnLoadMore -> {
                executeLoadMoreApi()
                currentState
            }
            is ValleRiaEvent.OnRefresh -> {
                executeRefreshApi()
                currentState
            }
            is ValleRiaEvent.PagingStateUpdate -> {
                LogUtils.d("valleRia,handleEvent ${event.pagingState.javaClass.name}")
                // A paging load error switches the whole page to Error. Any other paging state is
                // only stored.
                return if(event.pagingState is PaginationState.OnLoadedError){
                    currentState.copy(pageStatus = ScreenStatus.Error, paginationState = event.pagingState)
                } else {
                    currentState.copy(paginationState = event.pagingState)
                }
            }
            is ValleRiaEvent.OnLoadedMore -> {
                // Appends to a copy of the current items without deduplication, so a repeated page
                // would show its items twice.
                val array = currentState.reviewItems.toMutableList()
                array += event.items.items
                currentState.copy(
                    pageStatus = ScreenStatus.Success,
                    reviewItems = array,
                    paginationState = event.paginationState
                )
            }
            is ValleRiaEvent.RemoveItem -> {
                // `remove` drops only the first item equal to `event.data`. If no item matches,
                // the list is unchanged.
                val array = currentState.reviewItems.toMutableList()
                array.remove(event.data)
                currentState.copy(
                    reviewItems = array
                )
            }
            is ValleRiaEvent.OnApiStart -> {
                currentState.copy(pageStatus = ScreenStatus.Loading)
            }
            is ValleRiaEvent.OnApiSuccess -> {
                // The page is marked Success straight away, while the executor processes the data
                // on another coroutine.
                init(event.data)
                currentState.copy(pageStatus = ScreenStatus.Success)
            }
            is ValleRiaEvent.OnApiFailed -> {
                currentState.copy(pageStatus = ScreenStatus.Error)
            }
            is ValleRiaEvent.OnRefreshed -> {
                // Replaces the whole list with the refreshed items instead of merging them.
                currentState.copy(pageStatus = ScreenStatus.Success, reviewItems = event.data, paginationState = event.pagingState)
            }
            is ValleRiaEvent.OpenNext -> {
                // Computes the item to open after `event.data` is removed. For [A,B,C] with B,
                // index 1 gives [A,C] and opens C. With C, index 2 equals the new size, so A is
                // opened.
                val array = currentState.reviewItems.toMutableList()
                var index = array.indexOf(event.data)
                array.remove(event.data)
                // the removed item was the last one or was not in the list, so start from the first
                if(index == array.size || index < 0){
                    index = 0
                }
                // Once the last item has been reviewed, the sheet is closed and the first page is
                // fetched again.
                if(array.size == 0) {
                    sendBizEvent(ValleRiaOneTimeEvent.ClosePage)
                    fetchFirstPageValleRiaList()
                } else {
                    sendBizEvent(
                        ValleRiaOneTimeEvent.OpenReviewSheet(
                            array[index],
                            0,
                            array.size > 1
                        )
                    )
                }
                // Every path returns the list without `event.data`, including the path that closes
                // the page.
                currentState.copy(
                    reviewItems = array
                )
            }
        }
    }
}
