/*
 * Defines the view and presenter contract for the e-wallet history screen. The presenter queries
 * history by card and date range, pages through it and can reset paging. It reports back through
 * View callbacks for success, failure per page, list updates, load-more footer changes, the limit
 * case and an empty list.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet

import java.util.ArrayList

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CurrentDate

interface Ev2EWalletHistoryContract {
    interface View : IBase.View {
        fun onWalletHistoryQuerySuccess()
        fun onWalletHistoryQueryFailure(page: Int, cause: String?)
        fun updateList(page: Int, result: ArrayList<CardHistory>)
        fun addLoadMore()
        fun removeLoadMore()
        fun onLimit()
        fun queryWalletHistory(startDate: String?, endDate: String?)
        fun showEmptyList()
    }

    interface Presenter : IBase.Presenter<View> {
        fun loadMore(hasNextPage: Boolean, date: CurrentDate)
        fun rpcEwalletHistoryQuery(cardMfgNo: String?, startDate: String?, endDate: String?)
        fun resetPagination()
    }
}
