package my.com.dorrevia.transportation.card.ui.order.list

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.model.OrderItem

/**
 * Presenter and View pair for the card order list screen.
 */
interface CardOrderListContract {
    /**
     * Loads pages of orders, asks for the next page near the end of the list, and fades the title
     * as the list scrolls.
     */
    interface Presenter : IBase.Presenter<View> {

        /**
         * Init
         */
        fun init()

        /**
         * Get order list from RPC
         */
        fun rpcGetOrderList()

        /**
         * Ask for load more
         */
        fun loadMore(lastItem: Boolean)

        /**
         * Reset pagination
         */
        fun resetPagination()

        /**
         * Update common title view according to scroll offset
         */
        fun updateCommonTitleView(scrollY: Int, dy: Int, alpha: Float)
    }

    /**
     * onShowListScreen passes the page number through, and page 1 makes the list start over. The
     * footer show and hide calls bracket a load-more request.
     */
    interface View : IBase.View {

        /**
         * Init common title view
         */
        fun onInitCommonTitleView()

        /**
         * Update common title view
         */
        fun onUpdateCommonTitleView(alpha: Float)

        /**
         * Init swipe refresh layout
         */
        fun onInitSwipeRefreshLayout()

        /**
         * Init recycler view
         */
        fun onInitRecyclerView()

        /**
         * Show to footer
         */
        fun onShowFooterLoadMore()

        /**
         * Hide to footer
         */
        fun onHideFooterLoadMore()

        /**
         * Show rate limit screen
         */
        fun onShowRateLimitScreen()

        /**
         * Show rate limit dialog
         */
        fun onShowRateLimitDialog()

        /**
         * Show RPC error
         */
        fun onShowRpcError(message: String?)

        /**
         * Show rpc success
         */
        fun onShowListScreen(page: Int, list: List<OrderItem.Item>?)
    }
}
