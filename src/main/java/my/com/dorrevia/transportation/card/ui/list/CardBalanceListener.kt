/*
 * Passes the result of a card balance query to the card list view and tags a success with the list
 * position of the card it was for. Each callback receives the view and calls the base handler
 * before acting on it.
 */
package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceResult

/**
 * 查询卡余额结果的回调处理器。
 * 逻辑：成功 -> onGetCardBalanceSuccess，失败 -> onGetCardBalanceFailure
 */
internal class CardBalanceListener(
    private val cardPosition: Int,
    view: Ev2CardListContract.View
) : WeakOpMpListener<Ev2CardListContract.View, GetCardBalanceResult>(view) {

    override fun onSuccess(view: Ev2CardListContract.View, result: GetCardBalanceResult) {
        super.onSuccess(view, result)
        view.onGetCardBalanceSuccess(result, cardPosition)
    }

    override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        // On failure only the status string reaches the view, without the card position.
        view.onGetCardBalanceFailure(cause.status)
    }
}
