/*
 * Receives a captcha outcome: result data on success, a code on failure.
 */
package my.com.dorrevia.captcha

interface CaptchaListener {

    fun onSuccess(data: String?)

    fun onFailed(code:String?)
}
