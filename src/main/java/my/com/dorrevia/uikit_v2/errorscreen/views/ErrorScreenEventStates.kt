/*
 * Enumerates four error screen event values: close, retry and two custom actions.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views

enum class ErrorScreenEventStates {
    CLOSE,
    RETRY,
    CUSTOM_POSITIVE,
    CUSTOM_NEGATIVE
}
