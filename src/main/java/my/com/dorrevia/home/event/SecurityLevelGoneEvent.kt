/*
 * Event that carries a single SecurityLevelGoneEventName as its payload.
 */
package my.com.dorrevia.home.event

class SecurityLevelGoneEvent(val eventName: SecurityLevelGoneEventName)
