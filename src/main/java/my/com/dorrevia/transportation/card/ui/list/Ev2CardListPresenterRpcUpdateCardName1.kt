package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListContract.View

class Ev2CardListPresenterRpcUpdateCardName1(
    private val cardName: String,
    private val cardPosition: Int,
    view: View?
) : WeakOpMpListener<View, MpResult>(view) {
    override fun onFailure(view: View, cause: OpMpException) {
        super.onFailure(view, cause)

        // Status "1002" goes to the rate-limit handler and "-7000" to the weak-network prompt. Any
        // other status shows the server's default message.
        when  {
            "1002" ==cause.status -> view.onRateLimit()
            "-7000" ==cause.status -> view.showWeakNetwork()
            else-> view.showErrorMsg(cause.defaultMsg)
        }

    }

    override fun onFinish(view: View) {
        super.onFinish(view)
        view.hideLoading()
    }

    override fun onStart(view: View) {
        super.onStart(view)
        view.showLoading()
    }

    override fun onSuccess(view: View, result: MpResult) {
        super.onSuccess(view, result)
        // Hands back the name and position given at construction, so the view can update that
        // single row.
        view.onUpdateCardNameSuccess(cardName, cardPosition)
    }
}
