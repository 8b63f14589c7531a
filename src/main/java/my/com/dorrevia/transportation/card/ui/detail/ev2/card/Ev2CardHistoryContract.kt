/*
 * Defines the MVP contract for the card history query. The presenter runs rpcCardHistoryQuery with
 * a possibly null card number. The view then gets a success result, a failure cause, a limit
 * signal or an empty list.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.card

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryResult

interface Ev2CardHistoryContract {
    interface View : IBase.View {
        fun onCardHistoryQuerySuccess(result: CardHistoryQueryResult)
        fun onCardHistoryQueryFailure(cause: String?)
        fun onLimit()
        fun showEmptyList()
    }

    interface Presenter : IBase.Presenter<View> {
        fun rpcCardHistoryQuery(cardMfgNo: String?)
    }
}
