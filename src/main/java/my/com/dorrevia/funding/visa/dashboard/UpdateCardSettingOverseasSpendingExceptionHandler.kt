/*
 * Coroutine exception handler for overseas spending setting updates. It hides loading on the
 * presenter's view and reports the status and message of an RpcApiException through the card
 * setting error callback.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class UpdateCardSettingOverseasSpendingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val presenter: VisaCardDashBoardPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Loading is hidden for every throwable, not only for RPC errors.
        presenter.mView?.hideLoading()
        if (exception is RpcApiException) {
            presenter.mView?.onQueryCardSettingError(exception.status, exception.message)
        }
    }
}
