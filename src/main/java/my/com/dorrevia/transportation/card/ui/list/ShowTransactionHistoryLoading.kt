package my.com.dorrevia.transportation.card.ui.list

/**
 * 显示交易历史加载中状态。
 */
internal fun showTransactionHistoryLoading(
    presenter: Ev2CardListPresenter
) {
    // The view is nullable, so this does nothing once it is gone.
    presenter.mView?.showLoading()
}
