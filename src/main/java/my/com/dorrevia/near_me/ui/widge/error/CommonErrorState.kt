/*
 * Closed set of error kinds; Initial is the holder's no-error starting value.
 */
package my.com.dorrevia.near_me.ui.widge.error

sealed class CommonErrorState {
    object Generic : CommonErrorState()
    object Initial : CommonErrorState()
    object Network : CommonErrorState()
    object RateLimit : CommonErrorState()
}
