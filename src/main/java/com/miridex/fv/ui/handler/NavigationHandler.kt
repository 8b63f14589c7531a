/*
 * Records which screen a back press came from and then asks the user to confirm leaving, by
 * pausing the analyzer and setting the notification flow to LEAVE_CONFIRMATION. The tracking
 * target comes from the first matching case, so an open flash notification dialog takes precedence
 * over the current step.
 */
package com.miridex.fv.ui.handler

import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.engine.facedetection.step.BlinkCapture
import com.miridex.fv.engine.facedetection.step.CloseUpCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.engine.facedetection.step.HeadYawLeftCapture
import com.miridex.fv.engine.facedetection.step.HeadYawRightCapture
import com.miridex.fv.tracker.TrackingHelper
import com.miridex.fv.ui.UiProviderType

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handles navigation and back button logic
 */
class NavigationHandler {
    
    /**
     * Keeps no state, since every input arrives as a parameter.
     */
    fun handleBackNavigation(
        currentStep: AbstractFaceStep?,
        showFlashNotificationDialog: Boolean,
        pauseAnalyzer: () -> Unit,
        notificationTypeFlow: MutableStateFlow<UiProviderType?>
    ) {
        // A null or unlisted step falls through to the general face verification tracker.
        when {
            showFlashNotificationDialog -> TrackingHelper.trafficScan.trackBackClick()
            currentStep is HeadYawLeftCapture || currentStep is HeadYawRightCapture -> TrackingHelper.turnFaceScan.trackBackClick()
            currentStep is BlinkCapture -> TrackingHelper.blinkEyeScan.trackBackClick()
            currentStep is CloseUpCapture -> TrackingHelper.closeUp.trackBackClick()
            currentStep is FlashCapture -> TrackingHelper.trafficLightScan.trackBackClick()
            else -> TrackingHelper.faceVerificationScan.trackBackClick()
        }
        
        // Tracking happens first, then the analyzer is paused before the confirmation is posted,
        // so no frame is analysed while it is shown.
        pauseAnalyzer()
        notificationTypeFlow.value = UiProviderType.LEAVE_CONFIRMATION
    }
}
