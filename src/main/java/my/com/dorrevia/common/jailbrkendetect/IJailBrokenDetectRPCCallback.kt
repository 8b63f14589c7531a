/*
 * Callback contract for jail-broken detection: a result arrives as either result type, and a
 * failure arrives as an IAPError.
 */
package my.com.dorrevia.common.jailbrkendetect

import com.alipay.iap.android.common.errorcode.IAPError

interface IJailBrokenDetectRPCCallback {

    /**
     * The two overloads differ only by parameter type, so a call with a bare null is ambiguous and
     * needs a typed value.
     */
    fun onJailBrokenDetectResult(result: JailBrokenResult?)

    fun onJailBrokenDetectResult(result: JailBrokenDetectResult?)

    fun onIAPError(iapError: IAPError?)
}
