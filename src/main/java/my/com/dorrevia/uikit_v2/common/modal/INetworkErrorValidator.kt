/*
 * Contract for classifying a throwable: a status code string, plus weak-network and rate-limit
 * checks.
 */
package my.com.dorrevia.uikit_v2.common.modal

interface INetworkErrorValidator {
    fun getStatusCode(throwable: Throwable): String

    fun isNetworkWeak(throwable: Throwable): Boolean

    fun isRateLimit(throwable: Throwable): Boolean
}
