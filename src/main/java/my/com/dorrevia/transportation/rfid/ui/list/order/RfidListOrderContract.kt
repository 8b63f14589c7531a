/*
 * Pairs the RFID order-list screen with its presenter. The presenter fetches pages through
 * getOrderList, loadMore and onRefresh, then pushes results back through the View's updateData,
 * load-more spinner, rate-limit and error calls.
 */
package my.com.dorrevia.transportation.rfid.ui.list.order

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.model.RfidOrderItem

interface RfidListOrderContract {

    interface View : IBase.View {

        fun addLoadMore()

        fun removeLoadMore()

        fun showRateLimit()

        fun showContentOrder(show: Boolean)

        fun updateData(page: Int, data: List<RfidOrderItem.Item>)

        fun showErrorDialog(message: String?)
    }

    interface Presenter : IBase.Presenter<View> {

        fun getOrderList(fetchMasterData: String = "")

        fun loadMore(lastItem: Boolean)

        fun onRefresh()

        fun resetPagination()
    }
}
