/*
 * Holds the list footer's load-more, last-page and load-more-error flags as Compose state, so
 * composables that read them recompose when they change. The combined setters (resetToDefault,
 * setIsLastPage, setLoadedMoreError, setLoadingMore) write all three flags and leave at most one
 * true. The single-flag setters change one flag and do not clear the others.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * 领域分页状态类
 *
 * 分页底部状态类, 用于存储加载更多、最后一页、加载更多错误等状态
 *
 *  * 状态开关：
 *  * - 是否显示正在加载更多
 *  * - 是否是最后一页
 *  * - 是否显示加载更多错误
 *  *
 *  * 状态变化，如下：
 *  * 显示正在加载更多
 *  * 显示加载更多错误
 *  *
 *  * 设置默认项
 *  *
 *  * 设置是否是最后一页
 *
 *
 */
class PagingFooterState {
    /**
     * Each flag is private mutable state behind a read-only getter, so changes go only through the
     * setters below.
     */
    private val isShowLoadMoreState: MutableState<Boolean> = mutableStateOf(false)
    val isShowLoadMore: Boolean get() = isShowLoadMoreState.value

    private val isLastPageState: MutableState<Boolean> = mutableStateOf(false)
    private val isLoadMoreErrorState: MutableState<Boolean> = mutableStateOf(false)

    val isLoadMoreError: Boolean get() = isLoadMoreErrorState.value

    /**
     * 重置状态
     */
    fun resetToDefault() {
        setLastPage(false)
        setLoadMoreError(false)
        setShowLoadMore(false)
    }

    val isLastPage: Boolean get() = isLastPageState.value

    /**
     * 是否是最后一页
     */
    fun setIsLastPage(isLastPage: Boolean) {
        // Passing true makes the last-page flag the only one left on, for example after the final
        // page arrives.
        setLastPage(isLastPage)
        setLoadMoreError(false)
        setShowLoadMore(false)
    }

    /**
     * 设置最后一页
     */
    fun setLastPage(lastPage: Boolean) {
        isLastPageState.value = lastPage
    }

    /**
     * 设置加载更多错误
     */
    fun setLoadMoreError(loadMoreError: Boolean) {
        isLoadMoreErrorState.value = loadMoreError
    }

    /**
     * 加载更多错误
     */
    fun setLoadedMoreError() {
        // Turns off the loading indicator so only the error footer shows.
        setLastPage(false)
        setLoadMoreError(true)
        setShowLoadMore(false)
    }

    /**
     * 加载更多
     */
    fun setLoadingMore() {
        setLastPage(false)
        setLoadMoreError(false)
        setShowLoadMore(true)
    }

    /**
     * 设置显示加载更多
     */
    fun setShowLoadMore(showLoadMore: Boolean) {
        isShowLoadMoreState.value = showLoadMore
    }

}
