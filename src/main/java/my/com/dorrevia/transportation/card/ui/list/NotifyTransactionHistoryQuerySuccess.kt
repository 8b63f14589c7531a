package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryResult

/**
 * 通知交易历史查询成功。
 */
internal fun notifyTransactionHistoryQuerySuccess(
    presenter: Ev2CardListPresenter,
    result: EWalletHistoryQueryResult,
    cardPosition: Int
) {
    // Nothing is shown when the view is already gone; cardPosition tells which card the history
    // belongs to.
    presenter.mView?.onTransactionHistoryQuerySuccess(result, cardPosition)
}
