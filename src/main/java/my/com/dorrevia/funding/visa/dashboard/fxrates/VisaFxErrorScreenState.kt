/*
 * UI state for the Visa FX error screen.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState

/**
 * The defaults describe a hidden screen with no error. The other fields match the arguments of
 * VisaFxErrorExecutor.handleError.
 */
@Immutable
data class VisaFxErrorScreenState(
    val isShow: Boolean = false,
    val isFullScreen: Boolean = false,
    val errorCode: VisaFxErrorType? = null,
    val positiveEvent: (() -> Unit)? = null,
    val negativeEvent: (() -> Unit)? = null,
) : UiState
