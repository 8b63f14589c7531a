/*
 * Memberless marker interface used as the upper bound for state types.
 */
package my.com.dorrevia.common.mvi

interface UiState
