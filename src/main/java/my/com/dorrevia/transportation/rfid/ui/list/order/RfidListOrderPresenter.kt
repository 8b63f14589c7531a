/*
 * Drives a paged list of RFID orders. Each request carries the login fields, the page number, the
 * page size and the search id returned by the previous response, and the results reach the view on
 * the main dispatcher. The page counter, the search id and two pagination flags are shared state:
 * loadMore and onRefresh change them before calling getOrderList, and the success and error
 * handlers read the page number to choose between first-page content and removing the load-more
 * footer. Every successful response also saves its state and country master data to order storage.
 */
package my.com.dorrevia.transportation.rfid.ui.list.order

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.transportation.AbsInitLoginInfoCoroutinePresenter
import my.com.dorrevia.transportation.card.data.model.RfidOrderItem.Item
import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidOrderListResult
import my.com.dorrevia.transportation.common.util.MasterDataUtil

@StabilityInferred(parameters = 0)
class RfidListOrderPresenter constructor(
    private val orderRepository: OrderRepository = OrderRepository.getInstance(),
    private val orderStorage: OrderStorage = OrderStorageRepository(),
    testScope: CoroutineScope? = null
) : AbsInitLoginInfoCoroutinePresenter<RfidListOrderContract.View>(testScope),
    RfidListOrderContract.Presenter {

    /**
     * Set only when a page comes back with exactly maxResult orders, and cleared before each
     * next-page request so repeated scroll events cannot start a second one.
     */
    private var paginationHasNext = false
    /**
     * True from the moment loadMore fires until that page's response or error is handled.
     */
    private var paginationLoading = false
    /**
     * Taken from each response and sent with the next request; null starts a new search.
     */
    private var searchId: String? = null
    private var page: Int = 1
    private val maxResult: Int = 15

    /**
     * Builds the request inside a coroutine and hides the loading indicator in finally, after
     * either handler has run; only OpMpException goes to the error handler.
     */
    override fun getOrderList(fetchMasterData: String) {
        mView?.showLoading()
        launch {
            val request = GetRfidOrderListRequest()
            request.sessionId = sessionId
            request.loginId = loginId
            request.programCode = programCode
            request.fetchMasterData = fetchMasterData
            request.page = page.toString()
            request.maxResult = maxResult.toString()
            request.searchId = searchId
            val executor = orderRepository.getRfidOrderList(request)
            try {
                val result = executor.execute()
                withContext(Dispatchers.Main) {
                    onGetOrderListSuccess(result)
                }
            } catch (e: OpMpException) {
                withContext(Dispatchers.Main) {
                    onGetOrderListError(e.status, e.defaultMsg)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    mView?.hideLoading()
                }
            }
        }
    }

    /**
     * The page is advanced before the request so the handlers see the page being loaded: page 1
     * becomes 2, and the response takes the append branch.
     */
    override fun loadMore(lastItem: Boolean) {
        if (paginationHasNext && !paginationLoading && lastItem) {
            paginationLoading = true
            paginationHasNext = false
            page++
            mView?.addLoadMore()
            getOrderList("0")
        }
    }

    /**
     * Going back to page 1 with no search id makes the response replace the list rather than
     * append to it.
     */
    override fun onRefresh() {
        resetPagination()
        getOrderList("0")
    }

    private fun onGetOrderListSuccess(result: GetRfidOrderListResult) {
        searchId = result.searchId
        MasterDataUtil.processCustomer(result.states, orderStorage, "states")
        MasterDataUtil.processCustomer(result.countries, orderStorage, "countries")
        val res = result.orders
        // Page 1 chooses between content and the empty state; later pages only append to the list
        // and never hide it.
        if (page == 1) {
            if (res != null && res.isNotEmpty()) {
                mView?.updateData(page, toOrderItem(res))
                // With maxResult 15, a page of 15 orders allows another load, while a page of 9
                // leaves the flag false as loadMore or reset set it.
                if (res.size == maxResult) {
                    paginationHasNext = true
                }
                mView?.showContentOrder(true)
            } else {
                mView?.showContentOrder(false)
            }
        } else {
            mView?.removeLoadMore()
            paginationLoading = false
            if (res != null && res.isNotEmpty()) {
                mView?.updateData(page, toOrderItem(res))
                if (res.size == maxResult) {
                    paginationHasNext = true
                }
            }
        }
    }

    /**
     * Code "1002" leaves page-one content as it is, while other errors on page 1 switch to the
     * empty state; on later pages both paths drop the footer and stop further loading.
     */
    private fun onGetOrderListError(errorCode: String, errorMessage: String?) {
        // "1002" is reported to the view as a rate limit
        if (errorCode == "1002") {
            if (page != 1) {
                mView?.removeLoadMore()
                paginationLoading = false
                paginationHasNext = false
            }
            mView?.showRateLimit()
        } else {
            if (page == 1) {
                mView?.showContentOrder(false)
            } else {
                mView?.removeLoadMore()
                paginationLoading = false
                paginationHasNext = false
            }
            mView?.showErrorDialog(errorMessage)
        }
    }

    /**
     * Returns an empty list for null or empty input, otherwise one Item per order in the same
     * order.
     */
    private fun toOrderItem(orderList: List<Order>?): List<Item> {
        val orderItemList: MutableList<Item> = ArrayList()
        if (orderList != null && !orderList.isEmpty()) {
            for (order in orderList) {
                orderItemList.add(Item(order))
            }
        }
        return orderItemList
    }

    override fun resetPagination() {
        page = 1
        searchId = null
        paginationHasNext = false
        paginationLoading = false
    }

}
