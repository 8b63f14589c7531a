/*
 * Declares the callbacks a PIN verification view receives: result and error delivery, two
 * verify-pin hooks that may throw, and several loading-indicator controls.
 */
package my.com.dorrevia.payment.gn

interface VerifyPinMvp {
    fun onSuccess(pinVerifyResult: PinVerifyResult)

    fun onError(errorString: String?)

    @Throws(Exception::class)
    fun onVerifyPinSuccess(result: String?)

    @Throws(Exception::class)
    fun onVerifyPinError(result: String?)

    fun showLoading(showLoading: Boolean)

    fun showLoading()

    fun hideLoading()

    fun showLoading(loadingTips: String)
}
