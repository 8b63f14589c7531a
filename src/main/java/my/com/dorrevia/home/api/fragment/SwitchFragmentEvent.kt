/*
 * A single event that asks the host to switch back to home.
 */
package my.com.dorrevia.home.api.fragment

sealed interface SwitchFragmentEvent {
    object GoToHome : SwitchFragmentEvent
}
