/*
 * Sealed base for LPR screen UI events, limiting subtypes to this package and module.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.common.mvi.UiEvent

sealed class LprScreenEvent : UiEvent
