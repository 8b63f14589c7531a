/*
 * Coroutine exception handler bound to a non-null view. Every uncaught failure hides loading. An
 * RpcApiException also has its status and message sent to the security-and-enable-setting failure
 * callback. Any other throwable stops after hiding loading.
 */
package my.com.dorrevia.funding.visa.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class QueryCardSecurityAndEnableSettingFailHandler(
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
