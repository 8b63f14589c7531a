/*
 * Coroutine exception handler for failures when querying card security and enable settings. On any
 * uncaught failure it hides loading on the presenter's current view. Only for an RpcApiException
 * does it also report the status and message as a card setting query error.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class QueryCardSecurityAndEnableSettingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val presenter: VisaCardDashBoardPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // mView is read through safe calls, so a detached view turns both calls into no-ops.
        presenter.mView?.hideLoading()
        if (exception is RpcApiException) {
            presenter.mView?.onQueryCardSettingError(exception.status, exception.message)
        }
    }
}
