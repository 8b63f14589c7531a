/*
 * Callback for verification results. Errors and cancels go to UapCallbackDispatch by default,
 * while onSuccess and onAccountLock must be implemented.
 */
package my.com.dorrevia.common.aliservice.verifier

interface UapVerifyCallback {
    fun onSuccess()
    fun onError(code: String, msg: String) {
        UapCallbackDispatch.dispatchErrorLog(this, code, msg)
    }

    fun onCancel(code: String, msg: String) {
        UapCallbackDispatch.dispatchError(this, code, msg)
    }

    fun onAccountLock(msg: String)
}
