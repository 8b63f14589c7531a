/*
 * Immutable UI state for an error view: whether it shows, whether it is full screen, an optional
 * error type and optional positive and negative callbacks.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

@Immutable
data class LprErrorScreenState(
    val isShow: Boolean = false,
    val isFullScreen: Boolean = false,
    val errorCode: LprErrorType? = null,
    val positiveEvent: (() -> Unit)? = null,
    val negativeEvent: (() -> Unit)? = null
) : UiState
