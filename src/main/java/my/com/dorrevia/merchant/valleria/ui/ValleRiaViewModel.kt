/*
 * Keeps a list of review items for a screen and changes it only through a reducer. Each event
 * passed to sendEvent goes to reviewState, which calls reduce to produce the next ValleRiaState;
 * one-time events such as opening a review sheet or closing the page travel the same path. Loading
 * is delegated to ValleRiaPagingExecutor, launched on the dispatcher, and the executor reports its
 * results by calling sendEvent, so they also arrive through reduce. init hands the first page to
 * the executor.
 */
package my.com.dorrevia.merchant.valleria.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.valleria.data.ValleRiaPagingExecutor
import my.com.dorrevia.merchant.valleria.domain.ValleRiaEvent
import my.com.dorrevia.merchant.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.merchant.valleria.domain.ValleRiaState
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository

@HiltViewModel
class ValleRiaViewModel(
    private val initialState: ValleRiaState = ValleRiaState(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repo: IValleRiaRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Constructor Hilt uses; it fixes the initial state and the IO dispatcher, which the primary
     * constructor lets callers pass in.
     */
    @Inject
    constructor(
        repo: IValleRiaRepository,
        savedStateHandle: SavedStateHandle,
    ) : this(ValleRiaState(), Dispatchers.IO, repo, savedStateHandle)

    /**
     * The executor gets sendEvent as its callback, so every result it produces becomes an event
     * that reduce handles.
     */
    private val executor = ValleRiaPagingExecutor(
        repo = repo,
        sendEvent = ::sendEvent
    )

    val reviewState: IReducerFlow<ValleRiaState, ValleRiaEvent, ValleRiaOneTimeEvent> = ReducerFlow(
        initialState = initialState,
        reduceState = ::reduce
    )

    private fun executeLoadMoreApi() {
        // Loading runs in viewModelScope on the dispatcher, so reduce returns without waiting for
        // it.
        viewModelScope.launch(context = dispatcher) {
            executor.onLoadMore()
        }
    }

    internal fun reduce(currentState: ValleRiaState, event: ValleRiaEvent): ValleRiaState =
        when (event) {
            is ValleRiaEvent.PagingStateUpdate ->
                currentState.copy(
                    paginationState = event.pagingState
                )

            is ValleRiaEvent.OnLoadedMore ->
                currentState.copy(
                    reviewItems = currentState.reviewItems + event.items.items,
                    paginationState = event.paginationState
                )

            is ValleRiaEvent.OnLoadMore -> {
                // Only starts the load; the state is unchanged until the executor later sends
                // OnLoadedMore or another event.
                executeLoadMoreApi()
                currentState
            }

            is ValleRiaEvent.RemoveItem -> {
                val list = currentState.reviewItems.toMutableList()
                // remove drops only the first equal item; if none matches, the list is unchanged.
                list.remove(event.data)
                currentState.copy(
                    reviewItems = list
                )
            }

            is ValleRiaEvent.OpenNext -> {
                val list = currentState.reviewItems.toMutableList()
                // With [A, B, C] and data B, the index is 1, so after removal [A, C] opens C; with
                // data C, index 2 equals the new size 2, so A opens.
                var currentItemIndex = list.indexOf(event.data)
                list.remove(event.data)
                // The removed item was the last one or was not in the list, so start from the first
                if (currentItemIndex == list.size || currentItemIndex < 0) currentItemIndex = 0
                // An empty list closes the page instead of indexing into it; showClose is true
                // only when more than one item remains.
                if (list.size == 0) sendEvent(ValleRiaOneTimeEvent.ClosePage)
                else sendEvent(
                    ValleRiaOneTimeEvent.OpenReviewSheet(
                        reviewItem = list[currentItemIndex],
                        star = 0,
                        showClose = list.size > 1
                    )
                )
                currentState.copy(
                    reviewItems = list
                )
            }

            is ValleRiaEvent.OnRefreshed -> {
                // A refresh replaces the items rather than appending to them.
                currentState.copy(
                    reviewItems = event.data,
                    paginationState = event.pagingState
                )
            }

            // A failed load keeps the current state.
            ValleRiaEvent.OnReviewLoadFailed -> currentState
        }

    fun init(paging: PagingData<ValleRiaItem>) {
        viewModelScope.launch(context = dispatcher) {
            executor.initData(paging)
        }
    }

    fun sendEvent(event: UiEvent) {
        reviewState.sendEvent(event)
    }
}
