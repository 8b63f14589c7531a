/*
 * Pages through e-wallet history for one card, twenty records a page, and tells the view what to
 * show. The view drives it: loadMore advances the page and asks the view to query again, the view
 * answers by calling rpcEwalletHistoryQuery, and the response callbacks route to the success or
 * failure handler. The fields page, listIsLoading and listHasNextPage are shared by all of these
 * and decide whether another page may be requested. Page 1 and later pages are handled
 * differently, because only later pages show a load-more footer.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.ewallet

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.card.data.model.CurrentDate
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryResult

class Ev2EWalletHistoryPresenter(
    private val cardRepository: CardRepository = CardRepository.getInstance(CardRemoteDataSource())
) : AbsInitLoginInfoPresenter<Ev2EWalletHistoryContract.View>(), Ev2EWalletHistoryContract.Presenter {
    /**
     * True only while a later page is in flight, so loadMore cannot stack a second request on top
     * of it.
     */
    private var listIsLoading = false

    private var page = 1
    private val maxResult = 20
    /**
     * Cleared before each later-page request and by resetPagination, and set only from a
     * successful response, so after a reset nothing more loads until page 1 succeeds.
     */
    private var listHasNextPage = true

    override fun loadMore(hasNextPage: Boolean, date: CurrentDate) {
        // A newer date wins over the original range when it is set.
        val newStartDate: String? = date.newStartDate ?: date.startDate
        val newEndDate: String? = date.newEndDate ?: date.endDate

        // All three must hold: the caller's flag is set, no page is in flight, and the last
        // response reported more data.
        if (hasNextPage && !listIsLoading && listHasNextPage) {
            mView?.addLoadMore()

            listIsLoading = true
            listHasNextPage = false
            // Example: after page 1 returns hasNextPage true, page moves to 2, and the next
            // request sends page "2" with maxResult "20".
            page++

            mView?.queryWalletHistory(newStartDate, newEndDate)
        }
    }

    override fun resetPagination() {
        listIsLoading = false
        listHasNextPage = false
        page = 1
    }

    override fun rpcEwalletHistoryQuery(cardMfgNo: String?, startDate: String?, endDate: String?) {
        val executor = cardRepository.ewalletHistoryQuery(
            EWalletHistoryQueryRequest().apply {
                this.sessionId = this@Ev2EWalletHistoryPresenter.sessionId
                this.loginId = this@Ev2EWalletHistoryPresenter.loginId
                this.programCode = this@Ev2EWalletHistoryPresenter.programCode
                this.cardId = cardMfgNo
                // Paging is read from the fields when the request is built, so loadMore must run
                // before the query for a later page.
                this.page = this@Ev2EWalletHistoryPresenter.page.toString()
                this.maxResult = this@Ev2EWalletHistoryPresenter.maxResult.toString()
                this.startDate = startDate
                this.endDate = endDate
            }
        )

        executor.enqueue(object : WeakOpMpListener<Ev2EWalletHistoryContract.View,
                EWalletHistoryQueryResult>(mView) {
            override fun onFailure(view: Ev2EWalletHistoryContract.View, cause: OpMpException) {
                super.onFailure(view, cause)

                val defaultMsg = cause.defaultMsg

                onHistoryQueryFailed(
                    view,
                    cause.status,
                    defaultMsg
                )
            }

            override fun onFinish(view: Ev2EWalletHistoryContract.View) {
                super.onFinish(view)

                view.hideLoading()
            }

            override fun onStart(view: Ev2EWalletHistoryContract.View) {
                super.onStart(view)

                view.showLoading()
            }

            override fun onSuccess(view: Ev2EWalletHistoryContract.View, result: EWalletHistoryQueryResult) {
                super.onSuccess(view, result)

                onHistoryQuerySuccess(view, result)
            }
        })
    }

    private fun onHistoryQueryFailed(view: Ev2EWalletHistoryContract.View, errCode: String?, message: String?) {
        // "1002": query limit reached
        if (errCode == "1002") {
            // On page 1 there is no footer to remove and no flag to reset.
            if (page == 1) {
                view.onLimit()
            } else {
                listIsLoading = false
                listHasNextPage = false

                view.removeLoadMore()
                view.onLimit()
            }

            return
        }

        // Other errors follow the same split, and the page is passed so the view can tell a
        // first-load failure from a load-more failure.
        if (page == 1) {
            view.onWalletHistoryQueryFailure(page, message)
        } else {
            listIsLoading = false
            listHasNextPage = false

            view.removeLoadMore()
            view.onWalletHistoryQueryFailure(page, message)
        }
    }

    private fun onHistoryQuerySuccess(view: Ev2EWalletHistoryContract.View, result: EWalletHistoryQueryResult) {
        // Taken from every successful response; this is the only place that can reopen loadMore.
        listHasNextPage = result.hasNextPage
        val txnList = result.txnList

        if (page == 1) {
            if (txnList != null && txnList.isNotEmpty()) {
                view.updateList(page, txnList)
                view.onWalletHistoryQuerySuccess()
            } else {
                // A null or empty first page shows the empty state instead of the list.
                view.showEmptyList()
            }
        } else {
            // Page 1 never sets listIsLoading, so only later pages need to clear it here.
            listIsLoading = false

            view.removeLoadMore()
            // Later pages expect the result to carry a list. A null txnList leaves the list as it is.
            if (txnList != null) {
                view.updateList(page, txnList)
            }
            view.onWalletHistoryQuerySuccess()
        }
    }
}
