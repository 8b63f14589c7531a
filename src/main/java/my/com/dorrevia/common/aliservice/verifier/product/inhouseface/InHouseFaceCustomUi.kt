/*
 * Maps each dialog request from the face verification engine to a Compose screen. The engine
 * passes a DialogListener whose type picks the branch and whose callbacks go to the chosen screen,
 * so user taps flow back to the engine through that listener.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface

import androidx.compose.runtime.Composable

import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import com.miridex.fv.ui.uitools.UiInterface

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvBackgroundReturnScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvCameraPermissionScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvCancelFlashCaptureBottomSheet
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvExitConfirmationBottomSheet
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvFaceBlockingScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvFlashNotificationScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvIndividualTimeoutScreen
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen

/**
 * Supplies the face verification engine with app-styled screens; one instance is registered
 * through withCustomUi in MiriDexWrapper.
 */
class InHouseFaceCustomUi: UiInterface {
    @Composable
    override fun ShowCommonDialog(listener: DialogListener) {

        // Connection and rate-limit errors reuse the shared CErrorScreen components with visible
        // fixed to true, so whether a dialog shows depends only on whether the engine composes
        // this function.
        when(listener.type){
            DialogType.CONNECTION_WEAK -> {
                // Retry maps to the positive callback and dismissal to the negative one.
                CErrorScreen.General.ConnectionWeak(
                    visible = true,
                    onRetry = listener.onPositiveClick,
                    onDismiss = listener.onNegativeClick)
            }
            DialogType.RATE_LIMIT_ERROR -> {
                // This screen offers a single action, so the negative callback is not wired here.
                CErrorScreen.General.RateLimit(
                    visible = true,
                    onAction = listener.onPositiveClick)
            }
            // From here on, each verifier-specific screen receives the whole listener, so its
            // button wiring lives inside that screen rather than in this mapping.
            DialogType.FLASH_NOTIFICATION -> FvFlashNotificationScreen(listener = listener)
            DialogType.LEAVE_CONFIRMATION -> FvExitConfirmationBottomSheet(listener = listener)
            DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT -> FvIndividualTimeoutScreen(listener = listener)
            DialogType.FACE_BLOCKING -> FvFaceBlockingScreen(listener = listener)
            DialogType.CAMERA_PERMISSION_FAILED -> FvCameraPermissionScreen(listener = listener)
            DialogType.CANCEL_FLASH_CAPTURE -> FvCancelFlashCaptureBottomSheet(listener = listener)
            DialogType.BACKGROUND_RETURN -> FvBackgroundReturnScreen(listener = listener)
        }


    }



}
