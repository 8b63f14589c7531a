/*
 * Base verification callback that sends errors and cancellations to UapCallbackDispatch and opens
 * the login deep link when the account is locked. Subclasses supply onSuccess.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

abstract class DefaultUapVerifyCallback(val activity: Activity?) : UapVerifyCallback {
    override fun onError(code: String, msg: String) {
        UapCallbackDispatch.logErrorNotice(this, code, msg)
    }

    override fun onCancel(code: String, msg: String) {
        UapCallbackDispatch.notifyError(this, code, msg)
    }

    override fun onAccountLock(msg: String) {
        // The message is URL-encoded so characters such as spaces or ampersands stay inside the
        // query parameter.
        URIDispatcherImp.dispatchURI(
            activity,
            "tngdwallet://client/dl/login?login_ignore=true&INTENT_LOGIN_SHOW_SUSPEND_BOOL=true&INTENT_LOGIN_SHOW_SUSPEND_MSG=" +
                EncodeUtils.urlEncode(msg)
        )
    }
}
