package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener

/**
 * 移除卡操作的回调处理器。
 * 逻辑：
 * - 开始时显示 loading
 * - 结束时隐藏 loading
 * - 成功 -> onRemoveCardSuccess
 * - 失败：根据错误码分别处理
 *   - 67: 待支付异常
 *   - T5: 绑定其他服务
 *   - T7: 退款进行中
 *   - 1002: 限流
 *   - -7000: 弱网
 *   - 默认: 显示错误提示
 */
internal class RemoveCardListener(
    view: Ev2CardListContract.View
) : WeakOpMpListener<Ev2CardListContract.View, MpResult>(view) {

    override fun onSuccess(view: Ev2CardListContract.View, result: MpResult) {
        super.onSuccess(view, result)
        view.onRemoveCardSuccess()
    }

    override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
        super.onFailure(view, cause)
        // Each known status gets its own view message; unknown ones show the server's default
        // message instead.
        when (cause.status) {
            "67" -> view.onRemoveCardPendingPayment()
            "T5" -> view.onRemoveCardTiedToOtherService()
            "T7" -> view.onRemoveCardRefundInProgress()
            "1002" -> view.onRateLimit()
            "-7000" -> view.showWeakNetwork()
            else -> view.onRemoveCardFailure(cause.defaultMsg)
        }
    }

    /**
     * Loading is shown on start and hidden in onFinish, which pairs with it for every request.
     */
    override fun onStart(view: Ev2CardListContract.View) {
        super.onStart(view)
        view.showLoading()
    }

    override fun onFinish(view: Ev2CardListContract.View) {
        super.onFinish(view)
        view.hideLoading()
    }
}
