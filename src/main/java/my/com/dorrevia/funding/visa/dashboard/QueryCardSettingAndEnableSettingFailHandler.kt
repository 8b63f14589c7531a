/*
 * Coroutine exception handler holding the view directly, so it needs no presenter lookup. It
 * always hides loading first. It reports status and message to the security-and-enable-setting
 * failure callback only when the failure is an RpcApiException.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class QueryCardSettingAndEnableSettingFailHandler(
    key: CoroutineExceptionHandler.Key,
    private val view: IVisaCardDashBoardView
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        view.hideLoading()
        if (exception is RpcApiException) {
            view.onQueryCardSecurityAndEnableSettingFail(exception.status, exception.message)
        }
    }
}
