/*
 * Marks UI events meant for single delivery; adds nothing to UiEvent.
 */
package my.com.dorrevia.common.mvi

interface OneTimeEvent : UiEvent
