package com.miridex.fv.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

/**
 * The face screen's own state: the tip under the oval, whether a verify call is running, the
 * step's guide animation and the success dialog.
 */
class FaceAuthUiState {
    var tipText by mutableStateOf(getInitialTipText())
    var isVerifying by mutableStateOf(false)
    var currentLottieResId by mutableStateOf<Int?>(null)
    var showLottieAnimation by mutableStateOf(false)
    var showSuccessDialog by mutableStateOf(false)

    companion object {
        /** The tip shown before any frame has been checked. */
        fun getInitialTipText() = FaceDetectionTip(InHouseFaceTranslationManager.detection.default, TipColor.DEFAULT)
    }
}
