/*
 * Marks one-time events that sendEvent routes to the separate network-error flow.
 */
package my.com.dorrevia.plugin_base.mvi.model

interface NetworkErrorEvent: OneTimeEvent
