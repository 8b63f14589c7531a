/*
 * Fallback validator that inspects nothing: every throwable reports the status code "Error" and
 * counts as neither a weak network nor a rate limit.
 */
package my.com.dorrevia.uikit_v2.common.modal

class DefaultNetworkErrorValidator : INetworkErrorValidator {
    override fun getStatusCode(throwable: Throwable): String {
        return "Error"
    }

    override fun isNetworkWeak(throwable: Throwable): Boolean {
        return false
    }

    override fun isRateLimit(throwable: Throwable): Boolean {
        return false
    }
}
