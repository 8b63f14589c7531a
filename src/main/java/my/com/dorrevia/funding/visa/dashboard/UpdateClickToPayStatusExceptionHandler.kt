/*
 * Handles any uncaught coroutine failure by hiding loading on the presenter's current view and
 * reporting a click-to-pay update failure. The exception is never inspected, and a null view skips
 * both calls.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class UpdateClickToPayStatusExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val presenter: VisaCardDashBoardPresenter
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        presenter.mView?.hideLoading()
        presenter.mView?.onClickToPayFailUpdate("")
    }
}
