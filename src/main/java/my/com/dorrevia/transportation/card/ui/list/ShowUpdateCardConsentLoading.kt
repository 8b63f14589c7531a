package my.com.dorrevia.transportation.card.ui.list

/**
 * 显示更新卡同意状态加载中。
 */
internal fun showUpdateCardConsentLoading(presenter: Ev2CardListPresenter) =
    presenter.mView?.showLoading()
