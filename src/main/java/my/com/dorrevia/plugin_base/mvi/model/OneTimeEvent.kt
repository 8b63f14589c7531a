/*
 * Marks UI events that go out once through a shared flow instead of being reduced into state.
 */
package my.com.dorrevia.plugin_base.mvi.model

interface OneTimeEvent: UiEvent
