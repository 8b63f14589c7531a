/*
 * Error events emitted by the near-me handler, each usable wherever a NetworkErrorEvent is
 * expected.
 */
package my.com.dorrevia.common.error

import my.com.dorrevia.common.mvi.NetworkErrorEvent

sealed class NearMeErrorEvent: NetworkErrorEvent{
    data class GenericErrorEvent(
        val isFullScreen: Boolean
    ): NearMeErrorEvent()


    /**
     * Carries the caller's suspend retry so the receiver can re-run the request.
     */
    data class NetworkWeakErrorEvent(
        val retryRequest: suspend () -> Unit,
    ): NearMeErrorEvent()

    data class RateLimitErrorEvent(
        val isFullScreen: Boolean
    ): NearMeErrorEvent()
}
