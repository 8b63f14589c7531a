/*
 * Stateless singleton OneTimeEvent, usable wherever some one-time event value is required.
 */
package my.com.dorrevia.common.mvi

object DefaultOneTimeEvent : OneTimeEvent
