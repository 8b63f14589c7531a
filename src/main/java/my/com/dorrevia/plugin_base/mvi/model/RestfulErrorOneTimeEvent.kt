/*
 * Network error events kept internal to this module and routed like any NetworkErrorEvent.
 */
package my.com.dorrevia.plugin_base.mvi.model

internal interface RestfulErrorOneTimeEvent: NetworkErrorEvent
