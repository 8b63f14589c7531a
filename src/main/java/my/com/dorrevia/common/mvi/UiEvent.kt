/*
 * Memberless marker interface used as the upper bound for event types.
 */
package my.com.dorrevia.common.mvi

interface UiEvent
