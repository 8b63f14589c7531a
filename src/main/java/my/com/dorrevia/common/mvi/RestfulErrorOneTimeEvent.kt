/*
 * Declares a memberless interface extending NetworkErrorEvent, so each implementer is also a
 * NetworkErrorEvent.
 */
package my.com.dorrevia.common.mvi

interface RestfulErrorOneTimeEvent: NetworkErrorEvent
