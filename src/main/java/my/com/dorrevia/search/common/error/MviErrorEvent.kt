/*
 * Sealed error events implementing NetworkErrorEvent: generic and rate-limit events carry a
 * full-screen flag, and the weak-network event carries a retry.
 */
package my.com.dorrevia.search.common.error

import my.com.dorrevia.common.mvi.NetworkErrorEvent

/**
 * MVI error event
 */
sealed class MviErrorEvent : NetworkErrorEvent{

    data class GenericErrorEvent(val isFullScreen: Boolean) : MviErrorEvent()

    data class NetworkWeakErrorEvent(val retryRequest: suspend () -> Unit) : MviErrorEvent()

    data class RateLimitErrorEvent(val isFullScreen: Boolean) : MviErrorEvent()
}
