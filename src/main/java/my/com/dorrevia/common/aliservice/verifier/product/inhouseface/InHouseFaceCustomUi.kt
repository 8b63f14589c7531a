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

        // The when is exhaustive over DialogType, so adding a type to the engine's enum will fail
        // compilation here until a screen is chosen for it.
        when(listener.type){
            DialogType.CONNECTION_WEAK -> {
                // The weak-connection sheet maps the listener's positive click to retry and its
                // negative click to report.
                CErrorScreen.General.ConnectionWeak(
                    showBottomSheet = true,
                    onAction = listener.onPositiveClick,
                    onReport = listener.onNegativeClick)
            }
            DialogType.RATE_LIMIT_ERROR -> {
                // Rate limiting offers only a retry, so the listener's negative click is never
                // wired here.
                CErrorScreen.General.RateLimit(
                    showBottomSheet = true,
                    onRetry = listener.onPositiveClick)
            }
            // The remaining types hand the whole listener to the screen, which decides which
            // callbacks it invokes.
            DialogType.FLASH_NOTIFICATION -> FvFlashNotificationScreen(dialogListener = listener)
            DialogType.LEAVE_CONFIRMATION -> FvExitConfirmationBottomSheet(dialogConfig = listener)
            DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT -> FvIndividualTimeoutScreen(dialogConfig = listener)
            DialogType.FACE_BLOCKING -> FvFaceBlockingScreen(dialogConfig = listener)
            DialogType.CAMERA_PERMISSION_FAILED -> FvCameraPermissionScreen(dialogConfig = listener)
            DialogType.CANCEL_FLASH_CAPTURE -> FvCancelFlashCaptureBottomSheet(dialogConfig = listener)
            DialogType.BACKGROUND_RETURN -> FvBackgroundReturnScreen(dialogConfig = listener)
        }


    }



}
