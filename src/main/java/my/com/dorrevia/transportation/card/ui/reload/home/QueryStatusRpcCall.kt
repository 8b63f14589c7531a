/*
 * Decides, after a reload status query, whether to query again and which reload screen the view
 * shows. Each subclass keeps the ReloadQueryRequest it was built with and maps the returned
 * txnStatus strings two ways: whether that status is final, and which screen it leads to.
 * QueryReloadStatus leads to the pending, success or fail status screen. QuerySyncStatus leads to
 * the tap-to-reload screen or the fail screen. Both share onError, which shows FailFlow with the
 * given amount.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryResult
import my.com.dorrevia.transportation.card.ui.reload.status.fail.FailFlow
import my.com.dorrevia.transportation.card.ui.reload.status.pending.PendingFlow
import my.com.dorrevia.transportation.card.ui.reload.status.success.SuccessFlow

sealed class QueryStatusRpcCall(val request: ReloadQueryRequest) {
    /**
     * Only SUCCESS and FAILED end the polling; any other status, including ACCEPTED or RECEIVED,
     * asks for another query.
     */
    class QueryReloadStatus(request: ReloadQueryRequest) : QueryStatusRpcCall(request) {
        override fun isNeedReQuery(result: ReloadQueryResult): Boolean {
            return when (result.txnStatus) {
                "SUCCESS", "FAILED" -> false
                else -> true
            }
        }

        /**
         * Here a pending result keeps the user on a pending status screen rather than failing.
         */
        override fun onPending(view: CardReloadHomeContract.View, cardMfgNumber: String, cardName: String?, amount: Int) {
            view.onShowCardReloadStatusScreen(cardMfgNumber, cardName, PendingFlow(amount))
        }

        override fun onSuccess(
            view: CardReloadHomeContract.View,
            result: ReloadQueryResult,
            cardMfgNumber: String,
            cardName: String?,
            amount: Int,
            history: CardHistory?
        ) {
            // Statuses that still need a re-query fall through to the empty branch, so the view is
            // left unchanged for them.
            when (result.txnStatus) {
                "SUCCESS" -> {
                    view.onShowCardReloadStatusScreen(cardMfgNumber, cardName, SuccessFlow(amount, history))
                }
                "FAILED" -> {
                    onError(view, cardMfgNumber, cardName, amount)
                }
                else -> {
                    // No need to do anything
                }
            }
        }
    }

    /**
     * ACCEPTED, SUCCESS and RECEIVED are also treated as final here, so polling stops as soon as
     * the sync is accepted.
     */
    class QuerySyncStatus(request: ReloadQueryRequest) : QueryStatusRpcCall(request) {
        override fun isNeedReQuery(result: ReloadQueryResult): Boolean {
            return when (result.txnStatus) {
                "ACCEPTED", "SUCCESS", "RECEIVED", "FAILED" -> false
                else -> true
            }
        }

        /**
         * Unlike QueryReloadStatus, a pending sync is reported as a failure.
         */
        override fun onPending(view: CardReloadHomeContract.View, cardMfgNumber: String, cardName: String?, amount: Int) {
            onError(view, cardMfgNumber, cardName, amount)
        }

        override fun onSuccess(
            view: CardReloadHomeContract.View,
            result: ReloadQueryResult,
            cardMfgNumber: String,
            cardName: String?,
            amount: Int,
            history: CardHistory?
        ) {
            when (result.txnStatus) {
                "ACCEPTED", "SUCCESS", "RECEIVED" -> {
                    // With no txnId the tap screen is skipped and nothing is shown. The amount
                    // passes through convertDollarToCent and is truncated to Int for CardReload.
                    request.txnId?.let {
                        view.onShowCardTapReloadScreen(
                            cardMfgNumber,
                            CardReload(it, TngMoneyUtils.convertDollarToCent(amount).toInt())
                        )
                    }
                }
                "FAILED" -> onError(view, cardMfgNumber, cardName, amount)
                else -> {
                    // No need to do anything
                }
            }
        }
    }

    fun onError(view: CardReloadHomeContract.View, cardMfgNumber: String, cardName: String?, amount: Int) =
        view.onShowCardReloadStatusScreen(cardMfgNumber, cardName, FailFlow(amount))

    abstract fun isNeedReQuery(result: ReloadQueryResult): Boolean

    abstract fun onPending(view: CardReloadHomeContract.View, cardMfgNumber: String, cardName: String?, amount: Int)

    abstract fun onSuccess(
        view: CardReloadHomeContract.View,
        result: ReloadQueryResult,
        cardMfgNumber: String,
        cardName: String?,
        amount: Int,
        history: CardHistory?
    )
}
