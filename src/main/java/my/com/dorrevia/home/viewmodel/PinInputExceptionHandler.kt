/*
 * Acts as a coroutine exception handler for the PIN flow. It hides the container's loading, then
 * reports the failure. An OpMpUnSuccessException with status "1002" opens LimitActivity, other
 * OpMpUnSuccessException cases show their message, and any other throwable shows a generic
 * system-error dialog.
 */
package my.com.dorrevia.home.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.home.ui.IHomeContainer
import my.com.dorrevia.payment.api.tpa.i18n.PaymentCommonFailI18n

class PinInputExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val act: IHomeContainer,
    private val model: HomeListActivityViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Hiding first means every branch, including the early returns, leaves no loading on
        // screen.
        act.hideLoading()
        when (exception) {
            is OpMpUnSuccessException -> {
                // 状态码 1002 时跳转 LimitActivity
                if ("1002" == exception.status) {
                    // LimitActivity is opened with the view model's app, not with the container's
                    // activity.
                    LimitActivity.openLimitActivity(
                        model.app,
                        "Pay"
                    )
                    // Returning here skips the error message, so the limit screen is the only
                    // feedback for status "1002".
                    return
                }

                model.showError(act.activity, toValidString(exception.message))
                return
            }
            else -> {
                // Title, message and button text all come from PaymentCommonFailI18n.
                val commonErrorI18n = PaymentCommonFailI18n()
                model.showDialog(
                    act.activity, commonErrorI18n.getSystemErrorTitle(),
                    commonErrorI18n.getSystemErrorMsg(), commonErrorI18n.getCommonOK(), ""
                )
            }
        }
    }
}
