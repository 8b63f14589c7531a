/*
 * Coroutine exception handler for card setting queries. Any uncaught failure hides loading on the
 * presenter's view. An RpcApiException additionally has its status and message passed to the card
 * setting error callback.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class QueryCardSettingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val presenter: VisaCardDashBoardPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null mView skips both calls, because the view is reached through safe calls.
        presenter.mView?.hideLoading()
        if (exception is RpcApiException) {
            presenter.mView?.onQueryCardSettingError(exception.status, exception.message)
        }
    }
}
