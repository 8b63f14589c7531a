/*
 * Presents a paged list of card orders and fades the title bar in or out while the list scrolls.
 * rpcGetOrderList sends the current page, page size and searchId to the order repository. It hands
 * the result or error status to the view-extension handlers on the main dispatcher. Those handlers
 * store the returned searchId for the next request and decide whether another page may be
 * requested. loadMore advances the page only while a request is allowed. resetPagination returns
 * the state to page 1 before a fresh load.
 */
package my.com.dorrevia.transportation.card.ui.order.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.transportation.AbsInitLoginInfoCoroutinePresenter
import my.com.dorrevia.transportation.card.data.model.OrderItem
import my.com.dorrevia.transportation.card.data.source.remote.GetCardOrderListResult
import my.com.dorrevia.transportation.common.data.model.CardOrder
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderListRequest
import kotlin.math.abs

class CardOrderListPresenter(
        private val orderRepository: OrderRepository = OrderRepository.getInstance(),
        testScope: CoroutineScope? = null)
    : AbsInitLoginInfoCoroutinePresenter<CardOrderListContract.View>(testScope), CardOrderListContract.Presenter {

    /**
     * The searchId from the last response is sent back with the next request; it is cleared on
     * reset so page 1 starts a new search.
     */
    private var searchId: String? = null
    private var page = 1
    private val maxResult = 15
    private var paginationHasNext = false
    private var paginationLoading = false

    override fun init() {
        mView?.apply {
            onInitCommonTitleView()
            onInitRecyclerView()
            onInitSwipeRefreshLayout()
        }
    }

    override fun loadMore(isLastItemVisible: Boolean) {
        // Both flags are changed before the request starts, so repeated scroll events cannot start
        // a second request while one is pending. A later page is allowed again only after a full
        // page arrives.
        if (paginationHasNext && !paginationLoading && isLastItemVisible) {
            paginationLoading = true
            paginationHasNext = false

            page++
            mView?.onShowFooterLoadMore()

            rpcGetOrderList()
        }
    }

    override fun resetPagination() {
        page = 1
        searchId = null
        paginationHasNext = false
        paginationLoading = false
    }

    override fun rpcGetOrderList() {
        mView?.showLoading()
        // The finally block hides the loading indicator whether the call succeeds or throws.
        launch {
            val getOrderListRequest = GetOrderListRequest()
            getOrderListRequest.sessionId = sessionId
            getOrderListRequest.loginId = loginId
            getOrderListRequest.programCode = programCode
            getOrderListRequest.page = page.toString()
            getOrderListRequest.maxResult = maxResult.toString()
            getOrderListRequest.searchId = searchId

            val cardOrderListUseCase = orderRepository.getCardOrderList(getOrderListRequest)
            try {
                val result = cardOrderListUseCase.execute()
                withContext(Dispatchers.Main) {
                    mView?.onRpcGetOrderListSuccess(result)
                }
            } catch (e: OpMpException) {
                withContext(Dispatchers.Main) {
                    mView?.onRpcGetOrderListError(e.status)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    mView?.hideLoading()
                }
            }
        }
    }

    override fun updateCommonTitleView(scrollY: Int, dy: Int, oldCommonTitleAlpha: Float) {
        // Converts 52dp to pixels. For example, at a density giving 156px, scrollY 206 yields
        // alpha (206 - 156) / 100 = 0.5.
        val distance = TngDensityUtil.dp2px(52)
        /* 滚动距离大于52dp */
        val titleAlpha = (scrollY - distance) / 100f
        // Fading in happens only while scrolling down past the threshold; fading out happens only
        // while scrolling up at or below it. Each case applies only while the old alpha still has
        // room to change.
        if (scrollY > distance && dy > 0 && oldCommonTitleAlpha < 1.0f) {
            mView?.onUpdateCommonTitleView(titleAlpha)
        } else if (scrollY <= distance && dy <= 0 && oldCommonTitleAlpha > 0.0f) {
            mView?.onUpdateCommonTitleView(oldCommonTitleAlpha - abs(titleAlpha))
        }
    }

    fun CardOrderListContract.View.onRpcGetOrderListSuccess(result: GetCardOrderListResult) {
        searchId = result.searchId
        // Another page is assumed to exist only when exactly maxResult (15) orders arrive. For
        // example, 15 orders enable loadMore, while 9 orders end pagination.
        if (page == 1) {
            if (result.orders?.isNotEmpty() == true) {
                if (result.orders?.size == maxResult) {
                    paginationHasNext = true
                }
            }
            // The first page is shown even when empty, with a null item list.
            onShowListScreen(page, result.orders.toOrderItemList())
        } else {
            paginationLoading = false
            onHideFooterLoadMore()
            if (result.orders?.isNotEmpty() == true) {
                if (result.orders?.size == maxResult) {
                    paginationHasNext = true
                }
                // An empty later page adds nothing to the list and leaves pagination stopped.
                onShowListScreen(page, result.orders.toOrderItemList())
            }
        }
    }

    fun CardOrderListContract.View.onRpcGetOrderListError(errorCode: String?) {
        // "1002": request rate limit reached
        if (errorCode == "1002") {
            // On page 1 the rate limit gets a full screen; on later pages it gets a dialog, and
            // further loading stops.
            if (page == 1) {    //首次进入提示页面
                onShowRateLimitScreen()
            } else {            //加载更多提示对话框
                paginationLoading = false
                paginationHasNext = false
                onHideFooterLoadMore()
                onShowRateLimitDialog()
            }
        } else {
            if (page == 1) {    //首次进入页面调用接口异常
                onShowListScreen(page, null)
            } else {            //加载更多时调用接口异常
                paginationLoading = false
                paginationHasNext = false
                onHideFooterLoadMore()
            }
        }
    }

    private fun List<CardOrder>?.toOrderItemList(): List<OrderItem.Item>? {
        // Null or empty input maps to null rather than an empty list, matching the null passed on
        // a first-page error.
        if (this.isNullOrEmpty()) {
            return null
        }

        val orderItemList = mutableListOf<OrderItem.Item>()
        for (order in this) {
            orderItemList.add(OrderItem.Item(order))
        }

        return orderItemList
    }

}
