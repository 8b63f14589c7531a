/*
 * Turns the callback-style UAP verification into a resumed coroutine. Both outcomes resume
 * successfully with a SuspendCoroutineBean, so uapVerify's caller checks isSuccess and error
 * instead of catching. onError passes on only msg, not code. A continuation can be resumed once,
 * so each instance serves one verification.
 */
package my.com.dorrevia.home.viewmodel

import android.app.Activity

import kotlinx.coroutines.CancellableContinuation

import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.payment.api.bean.SuspendCoroutineBean

class HomeListActivityViewModelUapVerifyCallback(
    activity: Activity,
    private val continuation: CancellableContinuation<SuspendCoroutineBean>
) : DefaultUapVerifyCallback(activity) {
    override fun onError(code: String, msg: String) {
        continuation.resumeWith(
            Result.success(
                SuspendCoroutineBean(
                    isSuccess = false,
                    error = msg
                )
            )
        )
    }

    override fun onSuccess() {
        continuation.resumeWith(
            Result.success(
                SuspendCoroutineBean(
                    isSuccess = true
                )
            )
        )
    }
}
