/*
 * Pairs each network failure kind with a fixed code, 1002 to 1004, and a message.
 */
package my.com.dorrevia.transportation.card.bridge

internal enum class NetworkCallError(val code: String, val message: String) {

    RATE_LIMIT(code = "1002", message = "Rate Limit"),
    WEAK_NETWORK(code = "1003", message = "Weak Network Connection"),
    GENERIC_ERROR(code = "1004", message = "Generic Error"),
}
