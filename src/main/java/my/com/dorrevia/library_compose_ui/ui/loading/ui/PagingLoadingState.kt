package my.com.dorrevia.library_compose_ui.ui.loading.ui

import androidx.compose.runtime.mutableStateOf

/**
 * Used to save the information of current loading status
 *
 * **** process method：****
 *  1.setLoadingMore() : when ready show loadmore
 *  2.setLoadedMoreError(): when loading more , but error occur
 *  3.setIsLastPage(isLastPage: Boolean): when the list is last page,show last page content
 *
 */
class PagingLoadingState {

    /**
     * Backed by Compose state so a composable that reads the flag recomposes when it changes.
     */
    private val isLastPageState =
        mutableStateOf(false)

    var isLastPage: Boolean
        get() = isLastPageState.value
        set(value) {
            isLastPageState.value = value
        }


    private val isLoadMoreErrorState = mutableStateOf(false)


    /**
     * use for showing load more retry btn when loading more happen error
     */
    var isLoadMoreError: Boolean
        get() = isLoadMoreErrorState.value
        set(value) {
            isLoadMoreErrorState.value = value
        }

    private val isShowLoadMoreState = mutableStateOf(false)


    /**
     * use for showing load more state
     */
    var isShowLoadMore: Boolean
        get() = isShowLoadMoreState.value
        set(value) {
            isShowLoadMoreState.value = value
        }

    /**
     * this will re-set all the status to default state
     * call by manually
     */
    fun resetToDefault() {
        isLastPage = false
        isLoadMoreError = false
        isShowLoadMore = false
    }

    /**
     * when need to show load more ,should set the method first
     */
    fun setLoadingMore() {
        // Each setter writes all three flags, so at most one of last page, error and loading more
        // is true afterwards.
        isLastPage = false
        isLoadMoreError = false
        isShowLoadMore = true
    }

    /**
     * when load more happened error should set the method
     */
    fun setLoadedMoreError() {
        // Clears the loading flag so the footer swaps from the spinner to the retry button.
        isLastPage = false
        isLoadMoreError = true
        isShowLoadMore = false
    }

    /**
     * when load more return check current loading is the last page or not
     */
    fun setIsLastPage(isLastPage: Boolean) {
        // Any load-more result, last page or not, ends both the loading and the error display.
        this.isLastPage = isLastPage
        isLoadMoreError = false
        isShowLoadMore = false
    }

}
