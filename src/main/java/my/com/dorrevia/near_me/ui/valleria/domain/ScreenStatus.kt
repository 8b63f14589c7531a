/*
 * Four page phases: untouched Default, then Loading, ending in Success or Error.
 */
package my.com.dorrevia.near_me.ui.valleria.domain

enum class ScreenStatus {
    Default,
    Loading,
    Success,
    Error
}
