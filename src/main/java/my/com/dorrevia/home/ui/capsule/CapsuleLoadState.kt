/*
 * Three capsule loading states: in progress, succeeded, failed.
 */
package my.com.dorrevia.home.ui.capsule

internal enum class CapsuleLoadState {
    LOADING,
    SUCCESS,
    FAILED
}
