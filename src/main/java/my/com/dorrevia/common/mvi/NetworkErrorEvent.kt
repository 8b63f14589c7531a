/*
 * Marks one-time events for network errors; declares no members.
 */
package my.com.dorrevia.common.mvi

interface NetworkErrorEvent:OneTimeEvent{

}
