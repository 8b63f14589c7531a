/*
 * Holds the paging state shared by money packet list screens. refresh and loadMore set the loading
 * flag and call the subclass's queryList with a page number. The subclass must then call
 * updateStateWhenQuerySuccess or updateStateWhenQueryFailed, and both clear the flag. currentPage
 * only moves forward on success, so a failed loadMore asks for the same page again next time.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import my.com.dorrevia.common.internal.rpccore.RpcApiException

/**
 * Base view model for loading list
 */
abstract class BaseMoneyPacketListViewModel<T> : ViewModel() {

    data class UiState<T>(
            val hasMore: Boolean = false,
            val isRefresh: Boolean = true,
            val items: List<T>? = null
    )

    /**
     * Falls back to a default state, refresh with no items, before anything has been published.
     */
    protected fun getCurrentState(): UiState<T> {
        return _uiState.value ?: UiState()
    }

    private val _uiState = MutableLiveData<UiState<T>>()
    val uiState: LiveData<UiState<T>> = _uiState

    protected val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private var currentPage = 1

    val initialPage = 1

    open val maxResult = 10

    abstract fun queryList(page: Int)

    protected fun update(state: UiState<T>?) {
        _uiState.value = state
    }

    protected fun isRefresh(page: Int): Boolean {
        return page == initialPage
    }

    open fun refresh() {
        _loadingState.value = true
        queryList(initialPage)
    }

    open fun loadMore() {
        _loadingState.value = true
        queryList(currentPage + 1)
    }

    open fun updateStateWhenQuerySuccess(items: List<T>?, page: Int, totalCount: Int) {
        currentPage = page
        // This counts items as if every earlier page was full. For example, page 3 with 4 items
        // and maxResult 10 gives 24, so hasMore is true when totalCount is 30.
        val loadedTotal = (items?.size ?: 0) + (page - 1) * maxResult
        _loadingState.value = false
        update(getCurrentState().copy(
                hasMore = loadedTotal < totalCount,
                isRefresh = isRefresh(page),
                items = items))
    }

    open fun updateStateWhenQueryFailed(e: RpcApiException) {
        _loadingState.value = false
    }
}
