package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

/**
 * 处理交易历史查询失败，委托给 presenter 的错误处理逻辑。
 */
internal fun handleTransactionHistoryQueryError(
    presenter: Ev2CardListPresenter,
    e: OpMpException,
    cardPosition: Int
) {
    // Errors go through the presenter so this path is handled the same as other transaction
    // failures.
    presenter.handleTransactionQueryFailure(e, cardPosition)
}
