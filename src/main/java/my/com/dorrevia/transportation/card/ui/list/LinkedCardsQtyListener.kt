/*
 * Reports a linked-cards count query to the card list view, with a loading indicator shown in
 * onStart and hidden in onFinish. Each override calls the base handler before it acts on the view.
 */
package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult

/**
 * 查询绑定卡数量结果的回调处理器。
 * 逻辑：
 * - 开始时显示 loading
 * - 结束时隐藏 loading
 * - 成功 -> onGetLinkedCardsQtySuccess
 * - 失败：根据错误码分别处理
 *   - 1002: 限流，显示全屏
 *   - -7000: 弱网，显示弱网提示
 *   - 其他: 交给 onGetLinkedCardsQtyFailure
 */
internal class LinkedCardsQtyListener(
    view: Ev2CardListContract.View
) : WeakOpMpListener<Ev2CardListContract.View, GetLinkedCardsQtyResult>(view) {

    override fun onSuccess(view: Ev2CardListContract.View, result: GetLinkedCardsQtyResult) {
        super.onSuccess(view, result)
        view.onGetLinkedCardsQtySuccess(result)
    }

    override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        // Status is matched as a string: "1002" shows the full-screen rate-limit screen, "-7000"
        // shows the weak network notice, and any other code passes the whole exception to the
        // generic failure handler.
        when (cause.status) {
            "1002" -> view.onRateLimitFullScreen()
            "-7000" -> view.showWeakNetwork()
            else -> view.onGetLinkedCardsQtyFailure(cause)
        }
    }

    override fun onStart(view: Ev2CardListContract.View) {
        super.onStart(view)
        view.showLoading()
    }

    override fun onFinish(view: Ev2CardListContract.View) {
        super.onFinish(view)
        view.hideLoading()
    }
}
