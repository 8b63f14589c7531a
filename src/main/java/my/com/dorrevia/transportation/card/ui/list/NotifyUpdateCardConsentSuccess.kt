package my.com.dorrevia.transportation.card.ui.list

/**
 * 通知更新卡同意状态成功，并执行回调。
 */
internal fun notifyUpdateCardConsentSuccess(
    presenter: Ev2CardListPresenter,
    doneCallback: (() -> Unit)?
) {
    // The callback runs before the view is told, and it runs even when the view is gone.
    doneCallback?.invoke()
    presenter.mView?.onUpdateCardConsentSuccess()
}
