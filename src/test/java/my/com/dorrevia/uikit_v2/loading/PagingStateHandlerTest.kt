/*
 * Calls pagingStateHandler directly, with no Android runner, and checks what it does to a
 * SmartSwipeRefreshState and a PagingFooterState. A PagingActionEvent records the handler's
 * callbacks into two lists. All the state objects are fields, so a fresh set exists for each test,
 * and several handle calls within one test each see what the earlier calls left. The tests check
 * the header flag and the refreshing flag, the footer's last-page and load-more flags, and whether
 * the refreshed and refresh-request callbacks ran.
 */
package my.com.dorrevia.uikit_v2.loading

import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingFooterState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingNetworkResultState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.RefreshActionType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeStateFlag
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.pagingStateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the refresh layout's header and footer follow the paging state a screen reports.
 */
class PagingStateHandlerTest {

    private val refreshState = SmartSwipeRefreshState()
    private val footer = PagingFooterState()
    /**
     * Gets each result that the handler reports through onRefreshedBlock.
     */
    private val refreshed = mutableListOf<PagingNetworkResultState>()
    /**
     * Gets the action type of each refresh request the handler passes on through onRefreshBlock.
     */
    private val refreshRequests = mutableListOf<RefreshActionType>()
    private val event = PagingActionEvent(
        onRefreshBlock = { refreshRequests += it },
        onRefreshedBlock = { refreshed += it },
    )

    /**
     * Every call uses the same refresh state, the flag true, the same event and the same footer;
     * only the pagination state changes.
     */
    private fun handle(state: PaginationState) =
        pagingStateHandler(refreshState, true, event, state, footer)

    @Test
    fun aRefreshShowsTheHeaderUntilItsPageArrives() {
        handle(PaginationState.OnRefreshing())
        assertEquals(SmartSwipeStateFlag.Refresh(RefreshActionType.REFRESH), refreshState.refreshFlag)
        assertTrue(refreshState.isRefreshing)

        // A REFRESH page with empty data; the true passed here is what the final isLastPage check
        // matches.
        handle(PaginationState.OnLoadedPaging(PagingLoadType.REFRESH, true, PagingData<String>(), "", PaginationState.Idle))
        assertEquals(SmartSwipeStateFlag.Success, refreshState.refreshFlag)
        assertFalse(refreshState.isRefreshing)
        assertTrue(footer.isLastPage)
    }

    @Test
    fun aFailedLoadMoreMarksOnlyTheFooter() {
        // The footer is put into the loading-more state first, so the error is seen replacing it:
        // load-more hidden, error shown.
        footer.setLoadingMore()
        handle(PaginationState.OnLoadedError(PaginationNetworkResultErrorState.NetworkWeak, PagingLoadType.LOAD_MORE))
        assertTrue(footer.isLoadMoreError)
        assertFalse(footer.isShowLoadMore)
        // A load-more failure leaves the header at Idle and does not call onRefreshedBlock.
        assertEquals(SmartSwipeStateFlag.Idle, refreshState.refreshFlag)
        assertTrue(refreshed.isEmpty())
    }

    @Test
    fun aFailedRefreshIsReportedAndEndsTheHeader() {
        handle(PaginationState.OnRefreshing())
        handle(PaginationState.OnLoadedError(PaginationNetworkResultErrorState.RateLimit, PagingLoadType.REFRESH))
        assertTrue(refreshed.single() is PagingNetworkResultState.Failure)
        // The header flag ends at Success even though the refresh failed, so the refresh indicator
        // is closed. The failure goes only through the refreshed callback.
        assertEquals(SmartSwipeStateFlag.Success, refreshState.refreshFlag)
    }

    @Test
    fun aRefreshRequestIsPassedOnWithHowItStarted() {
        handle(PaginationState.OnRefresh(RefreshActionType.PULL_DOWN_REFRESH))
        assertEquals(listOf(RefreshActionType.PULL_DOWN_REFRESH), refreshRequests)
    }
}
